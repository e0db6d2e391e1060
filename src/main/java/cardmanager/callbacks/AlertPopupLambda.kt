/*
 * Shows an error popup for a card manager error event, using the event's message as the text. The
 * popup has no negative listener. Its positive button gets an AlertPopupCallback that holds the
 * event, the popup and the fragment.
 */
package cardmanager.callbacks

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import app.main.ui.StringRes2

internal class AlertPopupLambda(private val fragment: MemberCardManagerFragment) :
    Function1<CardManagerErrorEvent, Unit> {
    override fun invoke(event: CardManagerErrorEvent) {
        val gString = event.message
        // A null message falls back to the localized system-busy text, so the popup still shows
        // readable text.
        val gString2 = gString ?: fragment.requireContext().getString(StringRes2.alert_system_busy)
        val deleteConfirmPopup = NormalCustomPopup.newInstance(
            null, gString2, null, 13
        )
        val alertPopupCallback = AlertPopupCallback(event, deleteConfirmPopup, fragment)
        deleteConfirmPopup.negativeListener = null
        deleteConfirmPopup.positiveListener = alertPopupCallback
        deleteConfirmPopup.show(
            fragment.parentFragmentManager,
            "NormalCustomDialog"
        )
    }
}
