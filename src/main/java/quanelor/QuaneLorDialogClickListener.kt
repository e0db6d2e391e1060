/*
 * Handles a dialog button press for two different targets, chosen by an integer type.
 */
package quanelor

import android.content.DialogInterface
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment
import logindialog.LoginDialogPresenter
import app.util.CardCodeCopier

internal class QuaneLorDialogClickListener(
    private val target: Any,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Type 0 copies the card code from a member-card fragment. Any other type reports a false
        // result to the login dialog presenter, and the target's class must match the type or the
        // cast fails.
        when (type) {
            0 -> {
                val fragment = target as ForgetMemberCardFragment
                val cardCode = fragment.viewModel.cardInfo.cardCode
                CardCodeCopier(cardCode).copy(fragment.requireContext())
            }
            else -> (target as LoginDialogPresenter).onResult(false)
        }
    }
}
