package app.wallet.ui

import com.garravio.sdk.wallet.WalletFragment2

/** The credit card chosen in the card switch pays the stored value's top-up. */
class SelectCreditCardConfirm(private val fragment: WalletFragment2) : (Int) -> Unit {
    override fun invoke(index: Int) {
        fragment.storedValueViewModel.creditCardIndex.value = index
    }
}
