/*
 * After a route completes, clears the coupon state, so CouponArgsProvider falls back to the
 * fragment's default tag.
 */
package welvonix

import app.routing.RouteListener
import com.torlanix.module.coupon.ui.main.WelvoNixFragment
import com.torlanix.nineyirouter.RouteMeta

internal class CouponRouteListener(private val fragment: WelvoNixFragment) : RouteListener() {
    override fun onRouted(route: RouteMeta) {
        fragment.viewModel.state.value = null
    }
}
