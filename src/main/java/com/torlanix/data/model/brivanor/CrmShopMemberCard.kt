package com.torlanix.data.model.brivanor

/** The shop's CRM member card of the member's tier (web API answer). */
class CrmShopMemberCard {
    var ReturnCode: String? = null
    var Data: Card? = null

    class Card {
        var Name: String? = null
        var MemberCardSetting: Setting? = null
    }

    class Setting {
        var CustomInfoPageUrl: String? = null
    }
}
