/*
 * Passes each received token string to the activity view model's updateToken.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletActivityViewModel

class TokenUpdateReference(
    private val viewModel: WalletActivityViewModel
) : (String) -> Unit {
    override fun invoke(token: String) {
        viewModel.updateToken(token)
    }
}
