package com.torlanix.data.model.brivanor

/** The web API's answer to a VIP registration update. */
class VipMemberRegistrationResult {
    var ReturnCode: String? = null
    var Message: String? = null
}
