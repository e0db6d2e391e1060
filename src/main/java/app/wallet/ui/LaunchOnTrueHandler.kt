/*
 * On true, starts TransactionMethodsCoroutine.run in the inner view model's viewModelScope; on
 * false it does nothing.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.CardsScreen
import com.garravio.sdk.wallet.TransactionMethodsCoroutine
import kotlinx.coroutines.launch

internal class LaunchOnTrueHandler(
    private val viewModel: CardsScreen,
) : (Boolean) -> Unit {
    override fun invoke(shouldLoad: Boolean): Unit {
        if (shouldLoad) {
            val view = viewModel.viewModel
            // The coroutine belongs to viewModelScope, so it is cancelled when that inner view
            // model is cleared.
            view.viewModelScope.launch {
                TransactionMethodsCoroutine.run(view, null)
            }
        }
    }
}
