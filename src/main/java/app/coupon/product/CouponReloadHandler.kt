/*
 * Ignores its argument and loads products for category 0, page 0, 100 items, without refresh.
 */
package app.coupon.product

class CouponReloadHandler(private val presenter: CouponProductPresenter) : ((Int) -> Unit) {

    override fun invoke(integer: Int) {
        CouponProductHelper.applyDefaults(presenter)
    }
}
