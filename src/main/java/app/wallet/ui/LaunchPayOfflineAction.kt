/*
 * Sends a WalletInfo in PayOffline verify mode to the host's launcher, carrying the token and both
 * flags captured at construction.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.VerifyMode

class LaunchPayOfflineAction(
    private val host: LocaleStore,
    private val token: String,
    private val saveCard: Boolean,
    private val forceRefresh: Boolean,
) : () -> Unit {
    override fun invoke() {
        host.launcher.launch(
            WalletInfo(
                token = token,
                verifyMode = VerifyMode.PayOffline,
                saveCard = saveCard,
                forceRefresh = forceRefresh,
            )
        )
    }
}
