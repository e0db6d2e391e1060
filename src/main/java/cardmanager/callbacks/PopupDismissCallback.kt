/*
 * Wraps a popup's dismiss as a no-argument function that can be handed on as a button action.
 */
package cardmanager.callbacks

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

/** Closes the popup. */
internal class PopupDismissCallback(private val popup: NormalCustomPopup) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
    }
}
