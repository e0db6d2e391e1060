/*
 * Turns a nullable loading flag into the stored-value view model's progress: true sets 1.0, false
 * sets -1.0, and null leaves it unchanged.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletFragment2

class LoadingStateUpdater(
    private val screen : WalletFragment2,
) : (Boolean?) -> Unit
{
    override fun invoke(isLoading: Boolean?)
    {
        isLoading?.let {
            if(it) screen.storedValueViewModel.progress.value = 1.0f
            else screen.storedValueViewModel.progress.value = -1.0f
        }

    }
}
