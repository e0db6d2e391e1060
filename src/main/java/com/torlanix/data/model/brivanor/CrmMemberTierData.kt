package com.torlanix.data.model.brivanor

/** The member's CRM tier (web API answer). */
class CrmMemberTierData {
    var ReturnCode: String? = null
    var Data: Tier? = null

    class Tier {
        var MemberCardId = 0
        var MemberCardName: String? = null
        var MemberCardImagePath: String? = null
    }
}
