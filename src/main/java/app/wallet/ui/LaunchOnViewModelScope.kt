/*
 * Each invocation reads the fragment's current view model and launches
 * TransactionMethodsCoroutine.run on its viewModelScope, passing null as the second argument.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.CardsScreen
import com.garravio.sdk.wallet.TransactionMethodsCoroutine
import kotlinx.coroutines.launch

private class LaunchOnViewModelScope(private val fragment: CardsScreen): () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            TransactionMethodsCoroutine.run(viewModel, null)
        }
    }
}
