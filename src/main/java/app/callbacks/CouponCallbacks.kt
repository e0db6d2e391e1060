package app.callbacks

import app.coupon.model.ExchangeResult

/** The outcomes of the coupon detail's refund and exchange calls. */
object CouponCallbacks {
    /** A refund's outcome; by default nothing more is done. */
    abstract class RefundCallback {
        open fun onSuccess() {}

        open fun onError(throwable: Throwable) {}
    }

    abstract class ExchangeCallback {
        abstract fun onSuccess(e: ExchangeResult?)

        abstract fun onError(throwable: Throwable)
    }
}
