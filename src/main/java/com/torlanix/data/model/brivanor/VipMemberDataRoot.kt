/*
 * Models the answer for the signed-in member's VIP data: a return code and a Datum. Datum groups
 * the member's profile, shop card, sticker points, trade update time, status and custom rules.
 * Every section is nullable, so callers must handle any of them being absent.
 */
package com.torlanix.data.model.brivanor

import com.squareup.moshi.Json
import java.math.BigDecimal

/** The signed-in member's VIP data (web API answer). */
class VipMemberDataRoot {
    var ReturnCode: String? = null
    /**
     * Moshi reads the JSON key "Data" into datum. The empty Datum default stays when that key is
     * absent.
     */
    @Json(name = "Data")
    var datum: Datum = Datum()

    class Datum {
        var vipMemberInfo: VipMemberInfo? = null
        var vipShopMemberCard: VipShopMemberCard? = null
        var stickerPointInfo: StickerPointInfo? = null
        var tradesInfo: TradesInfo? = null
        var vipMember: VipMember? = null
        var vipMemberCustomRuleList: List<CustomRule>? = null
    }

    class VipMemberInfo {
        /**
         * This stays 0 when the answer carries no id.
         */
        var memberId = 0
        var name: String? = null
        var memberCode: String? = null
        var cellPhone: String? = null
        var birthday: String? = null
        var photoUrl: String? = null
        var carrierCode: String? = null
    }

    class VipShopMemberCard {
        var name: String? = null
        var imagePath: String? = null
    }

    class StickerPointInfo {
        var shouldShowStickerPoint = false
        /**
         * BigDecimal keeps the point count exact, fractions included.
         */
        var stickerPoint: BigDecimal? = null
    }

    class TradesInfo {
        var lastTradesDataUpdatedDateTime: String? = null
    }

    class VipMember {
        var statusTypeDef: String? = null
    }

    class CustomRule {
        var ruleTitle: String? = null
        var ruleValue: String? = null
    }
}
