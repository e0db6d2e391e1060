/*
 * A no-argument callback that makes the stored-value view model select the credit-card pay type.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletFragment2
import com.garravio.sdk.wallet.data.paytype.PayType

internal class SelectCreditCardAction2(
    private val viewModel: WalletFragment2
) : () -> Unit {
    override fun invoke() {
        viewModel.storedValueViewModel.selectPayType(PayType.CreditCard)
    }
}
