package com.torlanix.data.model.ecoupon.v2

/** The coupon kinds a coupon list shows. */
enum class CouponType {
    All
}
