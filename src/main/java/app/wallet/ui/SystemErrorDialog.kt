/*
 * Closes the given activity with the SystemError dialog message as its result.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.DialogMessage

private object SystemErrorDialog : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(code = DialogMessage.SystemError)
    }
}
