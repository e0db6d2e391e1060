package com.torlanix.module.coupon.ui.product

import app.coupon.model.Coupon

/** Told when the member taps a coupon's button. */
fun interface CouponActionHandler {
    fun onCouponClick(coupon: Coupon)
}
