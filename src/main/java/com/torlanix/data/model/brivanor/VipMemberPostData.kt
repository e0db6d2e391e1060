package com.torlanix.data.model.brivanor

/** The member's registration as sent to the web API. */
class VipMemberPostData {
    var Name: String? = null
    var Birthday: String? = null
}
