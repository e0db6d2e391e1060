package routes

import android.content.Context
import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router

/** Routes made from a path. */
object RouteFactory {
    /** A route to [path] with [args], as Router.build makes it. */
    @JvmStatic
    fun createRoute(context: Context?, path: String, args: Bundle?): RouteMeta = Router.build(path, args)
}
