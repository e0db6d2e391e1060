/*
 * Coroutine body that raises the loading flag, awaits the settings request and passes the outcome
 * to handleOutcome together with SettingsErrorHandler and a SettingsUpdateLambda.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletActivityViewModel
import com.garravio.sdk.wallet.awaitResponseWithBody
import kotlinx.coroutines.CoroutineScope

internal class SettingsFetchCoroutine(private val viewModel: WalletActivityViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Set before the request is made; nothing in this block sets it back to false.
        viewModel.loading.value = true

        // Fetch settings
        val outcome = awaitResponseWithBody { SettingsFetcher(viewModel.repo)() }
        viewModel.handleOutcome(outcome, SettingsErrorHandler, SettingsUpdateLambda(viewModel))
    }
}
