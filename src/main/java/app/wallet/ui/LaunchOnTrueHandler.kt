package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.ConfirmToPayFragment
import kotlinx.coroutines.launch

internal class LaunchOnTrueHandler(
    private val viewModel: ConfirmToPayFragment,
) : (Boolean) -> Unit {
    override fun invoke(shouldLoad: Boolean): Unit {
        // False does nothing. True fetches transaction methods in viewModelScope, which cancels
        // the work when the view model is cleared.
        if (shouldLoad) {
            val view = ConfirmToPayFragment.accessViewModel(viewModel)
            view.viewModelScope.launch {
                view.transactionMethodsCoroutine(null)
            }
        }
    }
}
