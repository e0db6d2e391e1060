/*
 * Abstract handler that checks whether a path matches and builds route metadata from a context and
 * arguments.
 */
package ui

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import es.d_2

abstract class RouteHandler<T : Any?> {
    abstract val navigator: d_2<*>
    abstract fun matches(path: T): Boolean
    abstract fun createRoute(context: Context?, args: Any?): RouteMeta
}
