package com.torlanix.data.model.ecoupon

/** An e-coupon the shop offers. */
data class ECouponDetail(val id: Int = 0, val name: String = "")
