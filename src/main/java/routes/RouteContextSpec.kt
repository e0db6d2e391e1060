package routes

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router

/** Routes that screens open by name rather than by path. */
object RouteContextSpec {
    /** MainActivity's home screen, clearing the screens above it. */
    @JvmStatic
    fun homeRoute(): RouteMeta = Router.build("home")

    @JvmStatic
    fun loginRoute(): RouteMeta = Router.build("com.torlanix.base.router.args.LoginMainActivity")

    /** The coupon detail screen of [couponId] in store [shopId], opened from [from]. */
    @JvmStatic
    fun couponDetail(couponId: Long, shopId: Long, from: String?): RouteMeta =
        Router.build("com.torlanix.base.router.args.CouponDetailActivity").withBundle {
            it.putLong("coupon_id", couponId)
            it.putLong("shop_id", shopId)
            it.putString("from", from)
        }
}
