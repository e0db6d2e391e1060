/*
 * Sets loading, fetches settings through the view model's repo, and stores a successful result as
 * the theme.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletActivityViewModel

internal class GetThemeCoroutine(private val viewModel: WalletActivityViewModel) {

    suspend operator fun invoke() {
        viewModel.loading.value = true
        val outcome = viewModel.repo.fetchSettings()
        // Failures go to ThemeErrorHandler, and the theme is left unchanged.
        viewModel.handleOutcome(outcome, ThemeErrorHandler) { result ->
            viewModel.theme.value = result
        }
    }

}
