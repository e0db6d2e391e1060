package payment

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.wallet.ui.WalletAccountBase
import app.wallet.ui.WalletActivityContract
import sidebar2.MultiLayerContentViewModel

/**
 * The sidebar's way into the wallet: registers the wallet's contract with [fragment] (while the
 * fragment is made, as results need), and hands its result to the sidebar's view model.
 */
class ClientLifecycleObserver(private val fragment: Fragment) {
    private val launcher: ActivityResultLauncher<WalletAccountBase> =
        fragment.registerForActivityResult(WalletActivityContract()) { result ->
            ViewModelProvider(fragment)[MultiLayerContentViewModel::class.java].onWalletResult(result)
        }

    /** A client for one view of the fragment. */
    fun create(): PaymentClient = PaymentClient(launcher)
}
