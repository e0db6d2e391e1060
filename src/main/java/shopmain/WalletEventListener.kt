/*
 * Forwards each wallet page event to the fragment's payment client, dropping events while no
 * client is set.
 */
package shopmain

import com.torlanix.shopapp.ShopMainFragmentV2
import wallet.WalletListener
import wallet.WalletPageType

class WalletEventListener(
    val fragment: ShopMainFragmentV2
) : WalletListener {
    override fun onEvent(event: WalletPageType) {
        fragment.paymentClient?.run { dispatch(event) }
    }
}
