/*
 * Sends an entered passcode as a grant request launched in the view model's scope, so the call
 * returns at once.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.StoredValueScreen
import kotlinx.coroutines.launch

class SubmitPasscodeLambda(private val fragment: StoredValueScreen) : (String) -> Unit {
    override operator fun invoke(it: String) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { viewModel.getGrantSuspend(it) }
    }
}
