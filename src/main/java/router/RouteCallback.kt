package router

import com.torlanix.nineyirouter.RouteMeta

/** Told when a route has opened its screen. */
abstract class RouteCallback {
    open fun onArrival(route: RouteMeta) {}
}
