/*
 * Shows a bind error in a popup, falling back to the alert_system_busy string when the result has
 * no message, and hands the popup's dismissal to DismissAndRefreshAction.
 */
package quanelor

import app.main.ui.AppStrings
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

internal class BindResultHandler(private val bindFragment: ForgottenMemberCardBindFragment) : (BindResult.ShowErrorMessage) -> Unit {
    override fun invoke(result: BindResult.ShowErrorMessage) {
        val message = result.message ?: bindFragment.requireContext().getString(AppStrings.alert_system_busy)
        NormalCustomPopup.create(message = message).apply {
            // No cancel handler is set; the dismiss action gets the result, this popup and the
            // fragment.
            onCancel = null
            onDismiss = DismissAndRefreshAction(result, this, bindFragment)

        }.show(bindFragment.parentFragmentManager, "NormalCustomDialog")
    }
}
