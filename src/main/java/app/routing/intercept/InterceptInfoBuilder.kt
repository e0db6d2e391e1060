package app.routing.intercept

import com.torlanix.nineyirouter.RouteMeta

/** How a route's interceptor is set up: what happens to the route when the interceptor stops it. */
class InterceptInfoBuilder {
    val handlers = Handlers()

    class Handlers {
        /** Told of a route that the interceptor stopped. */
        var onIntercepted: ((RouteMeta) -> Unit)? = null
    }
}
