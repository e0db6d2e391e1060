/*
 * Handles a dialog button by kind. Kind 0 casts the target to a back-in-stock helper and navigates
 * with a route from RouteFactory. Any other kind casts it to the login checksum fragment and opens
 * the login main destination.
 */
package app.ui.listener

import android.content.DialogInterface
import app.routing.RoutingDestinationIds
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.nineyirouter.Router
import routes.RouteFactory

class RoutingDialogClickListener(
    private val target: Any,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val helper = target as BackInStockHelper
                RouteFactory.createRoute(null, "", null).navigate(helper.context)
            }
            else -> {
                val fragment = target as LoginChecksumFragment
                dialog?.dismiss()
                val nav = Router.forId(RoutingDestinationIds.routingLoginMainFragment)
                // The fragment fills in the route's metadata before navigate is called.
                fragment.prepareRouteMeta(nav)
                nav.navigate(fragment.activity, null)
            }
        }
    }
}
