package app.wallet.ui

import com.garravio.sdk.wallet.DialogMessage
import com.garravio.sdk.wallet.WalletFragment

/** The no-credit-card dialog's "return": leaves the wallet without paying, as the pay-fail dialog's button does. */
class ActionCallback(private val fragment: WalletFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finishWithResult(DialogMessage.Cancel)
    }
}
