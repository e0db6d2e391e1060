package app.coupon.detail

/** The collect-success dialog's button: loads the collected coupon again. */
class CollectSuccessListener(val view: CouponDetailView, val message: String?) : () -> Unit {
    override fun invoke() = view.presenter.loadDetail()
}
