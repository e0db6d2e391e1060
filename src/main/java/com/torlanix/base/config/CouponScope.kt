package com.torlanix.base.config

/** Whose coupon status is asked for. */
enum class CouponScope {
    All,
}
