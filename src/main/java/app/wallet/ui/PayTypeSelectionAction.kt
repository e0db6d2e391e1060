/*
 * A no-argument click callback that acts on the current pay type of the fragment's view model. For
 * stored value it switches loading on and fetches payment methods in the view model's scope. For
 * credit card it selects that type, and it ignores any other type.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.WalletFragment
import com.garravio.sdk.wallet.data.paytype.PayType
import kotlinx.coroutines.launch

class PayTypeSelectionAction(
    private val walletViewModel: WalletFragment
) : () -> Unit {

    override fun invoke() {
        with(walletViewModel.viewModel) {
            // Falls back to initialState while no value has been posted yet.
            val state = uiState.value ?: initialState
            when (state.payType) {
                PayType.StoredValue -> {
                    val cardIndex = state.storedValue?.currentCardIndex
                    val payType = PayType.StoredValue
                    // Loading is set before the coroutine starts, so the UI shows it right away
                    // while the fetch suspends.
                    loading.value = true
                    viewModelScope.launch {
                        getPaymentMethods(payType)
                    }
                }

                PayType.CreditCard -> selectPayType(PayType.CreditCard)

                else -> Unit
            }
        }
    }
}
