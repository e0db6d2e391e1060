package com.torlanix.data.model.ecoupon

/** The answer to collecting a coupon: the message to show. */
class MemberCouponSetupReturnData(val message: String? = null)
