package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.PasscodeFragment
import kotlinx.coroutines.launch

class SubmitPasscodeLambda(private val fragment: PasscodeFragment) : (String) -> Unit {
    override operator fun invoke(it: String) {
        val viewModel = fragment.viewModel
        // Runs in viewModelScope, so it is cancelled with the view model, not the fragment.
        viewModel.viewModelScope.launch { viewModel.passcodeInput(it) }
    }
}
