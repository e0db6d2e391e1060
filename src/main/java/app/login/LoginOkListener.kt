package app.login

import android.content.Context
import android.content.DialogInterface
import com.torlanix.nineyirouter.RouteMeta
import routes.RouteContextSpec

/** OK on a login-required dialog: hands the stopped [route] to [fallback] and opens the login screen. */
class LoginOkListener(
    val route: RouteMeta,
    val context: Context,
    val fallback: (RouteMeta) -> Unit,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The fallback goes first: its tab is placed before the login screen covers the tabs.
        fallback(route)
        RouteContextSpec.loginRoute().navigate(context)
    }
}
