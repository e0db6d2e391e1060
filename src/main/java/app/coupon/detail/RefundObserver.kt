/*
 * Relays a refund Completable's end to the callback: completion becomes onSuccess and failure
 * becomes onError.
 */
package app.coupon.detail

import app.callbacks.CouponCallbacks
import io.reactivex.observers.DisposableCompletableObserver

/** Hands a refund's outcome to [callback]. */
class RefundObserver(val callback: CouponCallbacks.RefundCallback) : DisposableCompletableObserver() {
    override fun onComplete() = callback.onSuccess()

    override fun onError(e: Throwable) = callback.onError(e)
}
