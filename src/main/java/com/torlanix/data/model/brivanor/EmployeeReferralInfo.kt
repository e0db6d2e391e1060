package com.torlanix.data.model.brivanor

/** The member's employee referral code, where the shop runs one. */
class EmployeeReferralInfo {
    var isEnabled = false
    var referralCode: String? = null
}
