package router

import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router

/** The route to the web screen [args] names, with its arguments. */
fun createWebActivityRoute(args: WebActivityArgs): RouteMeta = Router.build(args.screen, args.toBundle())
