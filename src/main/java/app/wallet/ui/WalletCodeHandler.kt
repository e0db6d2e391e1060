/*
 * Runs the wallet view model's checkTransaction for a received code.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.WalletFragment
import kotlinx.coroutines.launch

internal class WalletCodeHandler(private val viewModel: WalletFragment) : (String?) -> Unit {
    override fun invoke(code: String?) {
        // A null code does nothing; the check is launched in viewModelScope, so it is cancelled
        // with the view model.
        code?.let {
            val walletViewModel = viewModel.viewModel
            walletViewModel.viewModelScope.launch { walletViewModel.checkTransaction(it) }
        }
    }
}
