/*
 * Confirm action for the bind-success popup that closes it and leaves the bind screen.
 */
package quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup

internal class SuccessPopupConfirmAction(
    private val popup: BindForgottenMemberCardSuccessPopup,
    private val fragment: ForgottenMemberCardBindFragment
) : () -> Unit {
    override fun invoke() {
        // The popup is dismissed first, and then the view model navigates back.
        popup.dismiss()
        fragment.viewModel.goBack()
    }
}
