package com.torlanix.base.config

/** The kind of coupon a collect or a status request is about. */
enum class DiscountType {
    ECOUPON,
}
