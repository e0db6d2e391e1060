/*
 * Builds a route to the coupon screen, passing the tab's key and the coupon type's tag as bundle
 * strings, and navigates it with the context given to start rather than the constructor's. route
 * must run before start.
 */
package app.router

import android.content.Context
import app.coupon.tab.CouponPageType
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router
import router.RouteCallback

/** Opens the coupon screen (com.torlanix.module.coupon.ui.main.WelvoNixFragment) at one tab. */
class CouponRouter(val context: Context) {
    /**
     * Only route sets this, so calling start first throws because the lateinit is read before it
     * is set.
     */
    private lateinit var meta: RouteMeta

    /** The coupon screen at [tab], listing coupons of [type]. */
    fun route(tab: CouponPageType, type: CouponType): CouponRouter = apply {
        meta = Router.build(SCREEN).withBundle {
            it.putString("pageKey", tab.key)
            it.putString("tag", type.tag)
        }
    }

    fun start(context: Context?, callback: RouteCallback?): Boolean = meta.navigate(context, callback)

    private companion object {
        const val SCREEN = "com.torlanix.module.coupon.ui.main.WelvoNixFragment"
    }
}
