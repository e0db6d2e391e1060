/*
 * Static wrappers over Router.build that Java can call; the second one also passes a Bundle of
 * arguments.
 */
package route

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router

/** Routes by path. */
object RouteBuilder {
    @JvmStatic
    fun build(path: String): RouteMeta = Router.build(path)

    @JvmStatic
    fun buildWithArgs(args: Bundle, path: String): RouteMeta = Router.build(path, args)
}
