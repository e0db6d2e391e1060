/*
 * Dispatches a dialog button press by kind, and casts target to the type that kind expects. Kind 0
 * opens the main screen from a CouponDetailView. Kind 1 takes a LoginRegisterFragment to the login
 * main fragment. Kind 2 finishes the PromoteDetailFragment's activity. Any other kind calls
 * onConfirm on a LoginDialogPresenter's view.
 */
package app.coupon.detail

import android.content.DialogInterface
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.nineyirouter.Router
import logindialog.LoginDialogPresenter
import nav.AppNavigator
import app.routing.RoutingDestinationIds

class DialogButtonListener(
    val target: Any?,
    val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                AppNavigator.openMain((target as CouponDetailView).context)
            }
            1 -> {
                val f = target as LoginRegisterFragment
                // The dialog is dismissed first; login args are then applied to the route for the
                // login main fragment, before it navigates from the fragment's activity.
                dialog.dismiss()
                val meta = Router.forId(RoutingDestinationIds.routingLoginMainFragment)
                AbstractLoginFragment.applyLoginArgs(meta)
                meta.navigate(f.requireActivity(), null)
            }
            2 -> {
                val f = target as PromoteDetailFragment
                // When the fragment has no activity, nothing happens.
                f.activity?.finish()
            }
            else -> {
                val presenter = target as LoginDialogPresenter
                presenter.view.onConfirm()
            }
        }
    }
}
