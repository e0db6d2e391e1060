/*
 * Exchange-success dialog callback: going to the collected list routes to the collected-coupon tab
 * with all coupon types, and refresh reloads the detail through the view's presenter.
 */
package app.coupon.detail

import app.coupon.dialog.ExchangeSuccessDialog
import app.coupon.tab.CouponPageType
import app.router.CouponRouter
import com.torlanix.data.model.ecoupon.v2.CouponType

class CollectedCouponCallback(val view: CouponDetailView) : ExchangeSuccessDialog.Callback {
    override fun onGoToCollectedList() {
        val tab = CouponPageType.CollectedCouponList
        CouponRouter(view.context)
            .route(tab, CouponType.All)
            .start(view.context, null)
    }

    override fun onRefresh() {
        view.presenter.loadDetail()
    }
}
