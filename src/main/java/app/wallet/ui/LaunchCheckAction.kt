/*
 * No-argument action that, when invoked, launches the store's launcher with a Check-mode request
 * for one card, passing its new-card and save flags.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.VerifyMode

class LaunchCheckAction(
    private val store: LocaleStore,
    private val cardId: String,
    private val isNewCard: Boolean,
    private val saveCard: Boolean
) : () -> Unit {
    override fun invoke() {
        store.launcher.launch(WalletInfo(cardId, VerifyMode.Check, isNewCard, saveCard))
    }
}
