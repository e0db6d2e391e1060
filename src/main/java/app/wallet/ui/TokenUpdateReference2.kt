/*
 * Callback that passes each received token on to the view model's updateToken.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletViewModel

class TokenUpdateReference2(
    private val receiver: WalletViewModel
) : (String) -> Unit {

    override fun invoke(token: String) {
        receiver.updateToken(token)
    }

}
