package app.wallet.ui

import com.garravio.sdk.wallet.DialogMessage
import com.garravio.sdk.wallet.VerifyMode
import com.garravio.sdk.wallet.WalletFragment

/** The carrier code dialog's button: the shop app's page of [redirect], left to from paying in a store. */
class CarrierCodeListener(private val fragment: WalletFragment, private val redirect: WalletRedirect) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finishWithResult(DialogMessage.Redirect, redirect.withPaymentState(VerifyMode.PayOffline))
    }
}
