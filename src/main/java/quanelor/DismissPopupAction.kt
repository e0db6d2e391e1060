/*
 * Callback that only dismisses the given popup.
 */
package quanelor

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

internal class DismissPopupAction(
    private val popup: NormalCustomPopup
) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
    }
}
