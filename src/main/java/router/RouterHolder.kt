package router

import app.main.ui.AppContextHolder
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router

/** The router that links go through. */
object RouterHolder {
    val router: LinkRouter? = LinkRouter()

    /** Finds the route a link names. */
    class LinkRouter {
        /** The route of [link] ("PATH?key=value&…"), when its path is a route or a screen; else null. */
        fun findRoute(link: String): RouteMeta? =
            Router.build(link).takeIf { Router.destination(AppContextHolder.context, it.path) != null }
    }
}
