package com.torlanix.data.model.ecoupon.v2

/** Which coupons a coupon list shows, by the tag its screen carries. */
enum class CouponType(val tag: String) {
    All("ecoupon"),
    Shipping("shipping"),
}
