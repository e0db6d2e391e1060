/*
 * Reacts to a maintenance result by showing a popup with the localized maintenance notice; the
 * result's contents are never read.
 */
package cardmanager.callbacks

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import app.main.ui.StringRes2

internal class MaintenancePopupLambda(private val fragment: MemberCardManagerFragment) :
    Function1<MaintenanceResult, Unit> {
    override fun invoke(maintenanceResult: MaintenanceResult) {
        val string = fragment.requireContext().getString(StringRes2.member_card_manager_function_maintianing)
        val deleteConfirmPopup = NormalCustomPopup.newInstance(
            null, string, null, 13
        )
        // The positive button gets a PopupDismissCallback that holds the popup itself, and no
        // negative listener is set.
        val popupDismissCallback = PopupDismissCallback(deleteConfirmPopup)
        deleteConfirmPopup.negativeListener = null
        deleteConfirmPopup.positiveListener = popupDismissCallback
        deleteConfirmPopup.show(
            fragment.parentFragmentManager,
            "NormalCustomDialog"
        )
    }
}
