/*
 * Handles closing an error popup on the bind screen, going back only when the failure result asks
 * for it.
 */
package quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

internal class DismissAndRefreshAction(
    private val result: ForgetMemberCardSubmitFailureResult.ShowErrorMessage,
    private val popup: NormalCustomPopup,
    private val fragment: ForgottenMemberCardBindFragment
) : () -> Unit {
    override fun invoke() {
        // Both branches dismiss the popup. When shouldGoBack is set, the view model also navigates
        // back after the dismissal.
        if (result.shouldGoBack) {
            popup.dismiss()
            fragment.viewModel.goBack()
        } else {
            popup.dismiss()
        }
    }
}
