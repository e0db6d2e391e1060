/*
 * Handles a dialog button by kind: kind 0 takes target as a CouponDetailView and opens the login
 * route from its context, and any other kind takes it as a PopupDialogHelper and calls its view
 * model's onSkip.
 */
package app.coupon.detail

import android.content.DialogInterface
import popup.PopupDialogHelper
import routes.RouteContextSpec

class ConfirmDialogListener(
    val target: Any?,
    val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val v = target as CouponDetailView
                val newLoginRouteSpec = RouteContextSpec.loginRoute()
                newLoginRouteSpec.navigate(v.context, null)
            }
            else -> {
                val call = target as PopupDialogHelper
                call.viewModel.onSkip()
            }
        }
    }
}
