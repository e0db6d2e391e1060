/*
 * Closes the popup when invoked and, only if the error event asks to go back, also navigates the
 * fragment's view model back.
 */
package quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class ConfirmQuaneLorAction(
    val event: ShowErrorMessage,
    val popup: NormalCustomPopup,
    val fragment: ForgetMemberCardFragment
) : (() -> Unit) {
    override fun invoke() {
        if (event.shouldGoBack) {
            popup.dismiss()
            fragment.viewModel.navigateBack()
        } else {
            popup.dismiss()
        }
    }
}
