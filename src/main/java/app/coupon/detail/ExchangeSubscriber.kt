/*
 * Relays a Flowable's exchange results to the callback: each item goes to onSuccess and a failure
 * goes to onError.
 */
package app.coupon.detail

import app.callbacks.CouponCallbacks
import app.coupon.model.ExchangeResult
import io.reactivex.subscribers.DisposableSubscriber

/** Hands an exchange's outcome to [callback]. */
class ExchangeSubscriber(val callback: CouponCallbacks.ExchangeCallback) : DisposableSubscriber<ExchangeResult>() {
    override fun onNext(result: ExchangeResult) = callback.onSuccess(result)

    override fun onError(t: Throwable) = callback.onError(t)

    /**
     * Completion tells the callback nothing.
     */
    override fun onComplete() {}
}
