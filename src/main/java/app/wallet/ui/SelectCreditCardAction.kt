/*
 * Action that tells the wallet screen's view model to select credit card as the pay type.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletFragment
import com.garravio.sdk.wallet.data.paytype.PayType

class SelectCreditCardAction(
    private val screen: WalletFragment
) : () -> Unit {
    override fun invoke() {
        screen.viewModel.selectPayType(PayType.CreditCard)
    }
}
