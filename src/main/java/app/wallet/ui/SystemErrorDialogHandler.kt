/*
 * Ends the given activity through finishWithResult, with DialogMessage.SystemError as the result.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.DialogMessage

internal object SystemErrorDialogHandler : (FragmentActivity) -> Unit {
    override fun invoke(host: FragmentActivity): Unit {
        host.finishWithResult(DialogMessage.SystemError)
    }
}
