package navigation

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router
import routes.RouteContextSpec

/** Routes the coupon screens open. */
object Routes {
    /** The offline use screen of the coupon [couponJson] (its id [encodedId]), to use it in a store. */
    @JvmStatic
    fun couponRoute(couponJson: String, encodedId: String): RouteMeta =
        Router.build("com.torlanix.base.router.args.CouponOfflineUseActivity").withBundle {
            it.putString("coupon_id", encodedId)
            it.putString("coupon", couponJson)
        }

    /** The shop's home. */
    @JvmStatic
    fun defaultRoute(): RouteMeta = RouteContextSpec.homeRoute()
}
