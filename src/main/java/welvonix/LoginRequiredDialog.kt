/*
 * When a route is stopped for lack of login, shows an alert titled with the tab's login message
 * and an OK button that LoginOkListener handles.
 */
package welvonix

import android.app.AlertDialog
import app.coupon.tab.CouponPageType
import app.login.LoginOkListener
import app.main.ui.AppStrings
import com.torlanix.module.coupon.ui.main.WelvoNixFragment
import com.torlanix.nineyirouter.RouteMeta

internal class LoginRequiredDialog(
    private val tab: CouponPageType,
    private val fragment: WelvoNixFragment
) : (RouteMeta) -> Unit {
    override fun invoke(route: RouteMeta) {
        val context = fragment.requireContext()

        // Handed to LoginOkListener along with the route; when it runs is up to that listener.
        val selectFirstTab = SelectFirstTabRoute(fragment)

        AlertDialog.Builder(context).apply {
            setTitle(context.getString(tab.getLoginDialogMessageResId()))
            setPositiveButton(AppStrings.ok, LoginOkListener(route, context, selectFirstTab))
            // With cancel off, back presses and outside taps don't close it, leaving the one OK
            // button as the only way out.
            setCancelable(false)
            create().show()
        }
    }
}
