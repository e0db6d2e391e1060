/*
 * Success callback that stores the fetched settings in settingsState, replacing any earlier value.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletActivityViewModel
import com.garravio.sdk.wallet.WalletSettings

class SettingsUpdateLambda(private val viewModel: WalletActivityViewModel) : Function1<WalletSettings, Unit> {
    override fun invoke(settings: WalletSettings) {
        viewModel.settingsState.value = settings
    }
}
