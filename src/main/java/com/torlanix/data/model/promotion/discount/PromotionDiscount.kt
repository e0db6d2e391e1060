/*
 * Models the answer of member-level promotions; extractPromotionList filters its Data by member
 * level ids.
 */
package com.torlanix.data.model.promotion.discount

/** The promotions of the member's levels (web API answer). */
class PromotionDiscount {
    var ReturnCode: String? = null
    var Data: List<Promotion> = emptyList()

    class Promotion {
        var promotionId = 0
        var name: String? = null
        var isPromotionEngine = false
        var isStoreOnlyPromotion = false
        var isMemberLevelOnly = false
        // With levelOnly set, a promotion whose list is empty matches no member level and is
        // dropped.
        var memberLevelIds: List<Int> = emptyList()
        var startDateTime: DateTime = DateTime()
        var endDateTime: DateTime = DateTime()
    }

    class DateTime {
        var timeLong = 0L
    }
}
