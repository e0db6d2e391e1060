package app.wallet.ui

import androidx.fragment.app.Fragment
import com.garravio.sdk.wallet.DialogMessage

/** A web page closed the wallet: it ends with the page's result code. */
class CloseWalletRunnable(private val fragment: Fragment, private val resultCode: String) : Runnable {
    override fun run() {
        fragment.requireActivity().finishWithResult(DialogMessage.fromName(resultCode))
    }
}
