package app.routing

import com.torlanix.nineyirouter.RouteMeta
import router.RouteCallback

/** Told when a route has opened its screen. */
abstract class RouteListener : RouteCallback() {
    abstract fun onRouted(route: RouteMeta)

    override fun onArrival(route: RouteMeta) = onRouted(route)
}
