package cardmanager.callbacks

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

/** The error popup's confirm: closes it, and leaves the card manager when the error asks to. */
internal class AlertPopupCallback(
    private val event: CardManagerErrorEvent,
    private val popup: NormalCustomPopup,
    private val fragment: MemberCardManagerFragment,
) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
        if (event.shouldGoBack) fragment.activity?.finish()
    }
}
