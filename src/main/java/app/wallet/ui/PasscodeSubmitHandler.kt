/*
 * Handles a submitted passcode: it sets the view model's state to Loading, then calls
 * getGrantSuspend with that passcode in viewModelScope.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PasscodeSubmitHandler(
    private val viewModel: PasscodeEnterViewModel,
) : (String) -> Unit {
    override fun invoke(passcode: String): Unit {
        // Set before the launch, so observers see Loading before the request starts.
        viewModel.state.setValue(PasscodeEnterViewModel.State.Loading)
        viewModel.viewModelScope.launch {
            viewModel.getGrantSuspend(passcode)
        }
    }
}
