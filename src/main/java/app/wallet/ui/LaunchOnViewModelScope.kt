package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.ConfirmToPayFragment
import com.garravio.sdk.wallet.TransactionMethodsCoroutine
import kotlinx.coroutines.launch

private class LaunchOnViewModelScope(private val fragment: ConfirmToPayFragment): () -> Unit {

    override fun invoke() {
        val viewModel = fragment.confirmToPayViewModel
        // This runs in viewModelScope, so it is cancelled when the view model is cleared, not the
        // fragment.
        viewModel.viewModelScope.launch {
            TransactionMethodsCoroutine(viewModel, null)
        }
    }
}
