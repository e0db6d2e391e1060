package navigation

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router
import routes.RouteContextSpec

/** Routes the coupon screens open. */
object Routes {
    /** The coupon detail screen of the coupon [couponJson] (its id [encodedId]), to use it. */
    @JvmStatic
    fun couponRoute(couponJson: String, encodedId: String): RouteMeta =
        Router.build("com.torlanix.base.router.args.CouponDetailActivity").withBundle {
            it.putString("coupon_id", encodedId)
            it.putString("coupon", couponJson)
        }

    /** The shop's home. */
    @JvmStatic
    fun defaultRoute(): RouteMeta = RouteContextSpec.homeRoute()
}
