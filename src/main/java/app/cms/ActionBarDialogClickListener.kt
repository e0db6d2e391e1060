/*
 * Handles a dialog button for an ActionBarFragment according to kind, and ignores which button was
 * pressed. Kind 0 sends a back press through a custom page's activity dispatcher. Kind 1 dismisses
 * the dialog and retries the login checksum. Any other kind scrolls the check sale page list back
 * to the top.
 */
package app.cms

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.login.checksum.LoginChecksumAction
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.cms.CustomPageFragment
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import kotlinx.coroutines.launch

class ActionBarDialogClickListener(
    val fragment: ActionBarFragment,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> fragment.asCustomPageFragment()
            1 -> fragment.asLoginChecksumFragment(dialog)
            else -> fragment.asShoppingCartCheckSalePageFragment()
        }
    }
}

private fun Fragment.asCustomPageFragment() {
    val fragment = this as CustomPageFragment
    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
}

private fun Fragment.asLoginChecksumFragment(dialog: DialogInterface?) {
    val fragment = this as LoginChecksumFragment
    // The dialog can be null, and the safe call then skips dismissing it.
    dialog?.dismiss()
    val presenter = fragment.presenter
    val view = presenter.view
    // The input is cleared and loading is shown before the checksum action is launched, so the
    // user sees progress while it runs.
    view.resetInput()
    view.showLoading()
    presenter.coroutineScope.launch(block = LoginChecksumAction(true, presenter))
}

private fun Fragment.asShoppingCartCheckSalePageFragment() {
    val fragment = this as ShoppingCartCheckSalePageFragment
    fragment.mRecyclerView.smoothScrollToPosition(0)
}
