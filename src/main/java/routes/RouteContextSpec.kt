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
}
