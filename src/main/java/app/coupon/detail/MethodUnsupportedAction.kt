package app.coupon.detail

import app.coupon.model.Coupon

/** The exchange-success dialog's detail button: shows the exchanged [coupon] on [view]. */
class MethodUnsupportedAction(val view: CouponDetailView, val message: String?, val coupon: Coupon) : () -> Unit {
    override fun invoke() = view.showCoupon(coupon)
}
