/*
 * Returns the settings by calling getSettings on the repo's nested api object.
 */
package app.wallet.ui

internal class SettingsFetcher(private val repo: WalletRepo) {
    suspend operator fun invoke() = repo.api.api.getSettings()
}
