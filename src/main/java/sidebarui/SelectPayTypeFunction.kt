package sidebarui

import app.wallet.ui.WalletAccountBase
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import payment.PaymentClient

/** Opens the wallet with the member's account, through the client bound to the sidebar's view. */
class SelectPayTypeFunction(private val fragment: MultiLayerNavigationFragment) : (WalletAccountBase) -> Unit {
    override fun invoke(account: WalletAccountBase) {
        PaymentClient.active?.launch(account)
    }
}
