package app.login

import android.content.Context
import android.content.DialogInterface
import com.torlanix.nineyirouter.RouteMeta
import routes.RouteContextSpec

/** OK on a login-required dialog: opens the login screen and hands the stopped [route] to [fallback]. */
class LoginOkListener(
    val route: RouteMeta,
    val context: Context,
    val fallback: (RouteMeta) -> Unit,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        RouteContextSpec.loginRoute().navigate(context)
        fallback(route)
    }
}
