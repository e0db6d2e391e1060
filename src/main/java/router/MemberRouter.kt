package router

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router

/** Routes to the member's screens. */
object MemberRouter {
    /** The member card manager. */
    @JvmStatic
    fun memberCard(): RouteMeta = Router.build("com.torlanix.base.router.args.MemberCardManagerActivity")
}
