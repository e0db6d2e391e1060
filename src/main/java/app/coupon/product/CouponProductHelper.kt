package app.coupon.product

import kotlin.coroutines.Continuation

object CouponProductHelper {

    // Does nothing beyond the non-null check on the frame.
    @JvmStatic
    fun checkFrame(frame: Continuation<*>) {}

    /**
     * The page size is fixed at 100. The defaults load category 0, page 0, without refresh.
     */
    @JvmStatic
    fun applyDefaults(presenter: CouponProductPresenter, categoryId: Int = 0, page: Int = 0, isRefresh: Boolean = false) {
        presenter.loadProducts(categoryId, page, 100, isRefresh)
    }
}
