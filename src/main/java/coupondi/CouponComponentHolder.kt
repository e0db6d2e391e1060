package coupondi

import coupon.AppComponent
import coupon.CouponComponent
import coupon.CouponModule

/** Holds the app-wide coupon graph, built from the coupon module on first use. */
object CouponComponentHolder {
    @JvmStatic
    val couponComponent: CouponComponent by lazy { AppComponent(CouponModule()) }
}
