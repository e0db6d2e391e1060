package app.couponlist

import android.content.Context
import android.view.View
import app.coupon.model.Coupon
import routes.RouteContextSpec

/** The coupon list's clicks: a coupon's row (its tag is the coupon) opens the coupon's detail. */
class CouponPresenter(val context: Context) {
    fun onViewClick(view: View) {
        val coupon = view.tag as Coupon
        RouteContextSpec.couponDetail(coupon.eCouponId, 0L, "arg_from_coupon_list").navigate(context)
    }
}
