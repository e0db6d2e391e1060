package com.torlanix.data.model.ecoupon

/** A page of the member's coupon states. */
class ECouponStatusList(val List: List<ECouponMemberECouponStatusList> = emptyList())
