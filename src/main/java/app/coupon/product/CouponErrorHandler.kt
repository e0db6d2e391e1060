/*
 * Error callback that marks the coupon load as failed, then recomputes the collect state.
 */
package app.coupon.product

class CouponErrorHandler(private val presenter: CouponProductPresenter) : ((Throwable) -> Unit) {

    override fun invoke(throwable: Throwable) {
        presenter.hasCouponFailed = true
        presenter.updateCollectState()
    }
}
