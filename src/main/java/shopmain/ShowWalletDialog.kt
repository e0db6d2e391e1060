/*
 * Opens a wallet dialog for the fragment's payment client, doing nothing when there is no client.
 * The dialog gets the client's start method as a function, and its window has its non-focusable
 * flags cleared.
 */
package shopmain

import android.view.WindowManager
import com.torlanix.shopapp.ShopMainFragmentV2
import kotlin.jvm.functions.Function0
import wallet.WalletDialog

class ShowWalletDialog(val fragment: ShopMainFragmentV2) : Function0<Unit> {

    override fun invoke() {
        fragment.paymentClient?.run {
            WalletDialog(fragment.requireContext(), WalletStartReference(this)).let { dialog ->
                dialog.dialog.show().apply {
                    window?.run {
                        clearFlags(
                            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or
                                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        )
                    }
                }
            }
        }
    }
}
