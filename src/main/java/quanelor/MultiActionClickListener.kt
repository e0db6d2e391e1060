/*
 * Routes a dialog button press by an integer type: type 0 goes back, type 1 confirms a
 * password-reset callback, and other types route to login.
 */
package quanelor

import android.content.DialogInterface
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment
import com.torlanix.nineyirouter.Router
import loginroute.RouteLoginArgs
import app.coupon.detail.ForceResetPasswordPresenter
import app.routing.RoutingDestinationIds

internal class MultiActionClickListener(
    private val target: Any,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> (target as ForgetMemberCardFragment).viewModel.goBack()
            // If the presenter's callback is null, nothing happens.
            1 -> (target as ForceResetPasswordPresenter).callback?.onConfirm()
            else -> {
                // The dialog is dismissed before navigation to the main login destination, which
                // uses the reset-password fragment's activity.
                dialog?.dismiss()
                (target as ForceResetPasswordFragment).let {
                    val meta = Router.forId(RoutingDestinationIds.routingLoginMainFragment)
                    meta.withInfo(RouteLoginArgs)
                    meta.navigate(it.activity, null)
                }
            }
        }
    }
}
