/*
 * Dispatches a view click to one of three owners picked by an integer type code, casting the
 * stored target to that owner's class before acting on it.
 */
package app.clickhandlers

import android.view.View
import androidx.media3.common.p0_2
import app.login.LineBindingFragment
import com.torlanix.brivanor.linebind.LineBindingResultPopup
import com.garravio.sdk.wallet.ConfirmDialogFragment

/**
 * Shared click listener; [targetClassType] selects which owner [target] is and what it does.
 */
class ActionClickListener(
    private val target: Any,
    private val targetClassType: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Types 0 and 1 are fixed; any other value expects a ConfirmDialogFragment, and a target
        // of the wrong class throws ClassCastException.
        when (targetClassType) {
            0 -> (target as LineBindingResultPopup).onGoToMemberInfo?.invoke()
            1 -> {
                val fragment = target as LineBindingFragment
                // The click is tracked before the event channel is wired and started.
                fragment.bindingTracker.trackClick()
                val handler = fragment.lineBindingHandler
                val action = p0_2(handler)
                val eventChannel = handler.eventChannel
                eventChannel.setCallback(action)
                eventChannel.start()
            }
            else -> (target as ConfirmDialogFragment).apply {
                // A null onConfirm skips the callback, but the dialog is still dismissed.
                onConfirm?.invoke()
                dismiss()
            }
        }
    }
}
