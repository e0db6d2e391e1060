/*
 * Routes a dialog button press by an integer type to one of three targets, and the target passed
 * in must match that type.
 */
package quanelor

import android.content.DialogInterface
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.utils.KeyboardUtil
import logindialog.LoginDialogPresenter

internal class DialogActionClickListener(
    private val target: Any,
    private val type: Int // 0: MemberCard, 1: PromoteDetail, otherwise: LoginDialog
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Type 0 navigates back and type 1 hides the soft keyboard. Any other value confirms
        // through the login dialog presenter's view, and a mismatched target throws
        // ClassCastException.
        when (type) {
            0 -> (target as ForgetMemberCardFragment).viewModel.goBack()
            1 -> KeyboardUtil.hideKeyboard((target as PromoteDetailFragment).requireActivity())
            else -> (target as LoginDialogPresenter).view.onConfirm()
        }
    }
}
