/*
 * Builds router entries by fully qualified class-name strings. Nothing navigates here, so callers
 * must start the returned RouteMeta themselves.
 */
package navigation

import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router

/** Routes to the member's screens. */
object MemberRoutes {
    /**
     * The args become the route's bundle through toBundle().
     */
    @JvmStatic
    fun memberCardManager(args: MemberCardManagerActivityArgs): RouteMeta =
        Router.build("com.torlanix.base.router.args.MemberCardManagerActivity", args.toBundle())

    /** The member's loyalty points. */
    @JvmStatic
    fun loyaltyPoint(): RouteMeta = Router.build("com.torlanix.base.router.args.LoyaltyPointFragment")
}
