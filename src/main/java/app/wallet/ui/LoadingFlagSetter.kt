package app.wallet.ui

import com.garravio.sdk.wallet.WalletFragment

/**
 * The no-credit-card dialog's "add a credit card": raises the add-card event, which
 * AddCardOrPayNavigation follows.
 */
internal class LoadingFlagSetter(private val fragment: WalletFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.addCreditCardEvent.value = true
    }

}
