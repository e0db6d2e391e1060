/*
 * Ends the given activity through finishWithResult, with the SystemError dialog message as its
 * result.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.DialogMessage

object ShowSystemErrorDialog : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(DialogMessage.SystemError)
    }
}
