package app.wallet.ui

import com.garravio.sdk.wallet.WalletFragment2

/** The stored-value card chosen in the card switch is the one topped up. */
class SelectCardConfirm(private val fragment: WalletFragment2) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val viewModel = fragment.storedValueViewModel
        val state = viewModel.uiState.value ?: viewModel.defaultState
        viewModel.uiState.value = state.copy(currentCardIndex = index)
    }
}
