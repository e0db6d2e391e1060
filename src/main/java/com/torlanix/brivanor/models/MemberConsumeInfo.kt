package com.torlanix.brivanor.models

/** One row of the member's consumption info: a custom rule, or the footer with the update time. */
class MemberConsumeInfo {
    var title: String? = null
    var value: String? = null
    var isLocationVip = false
    var type: String? = null
}
