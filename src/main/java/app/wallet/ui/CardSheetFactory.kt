package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.wallet.WalletUser

/** Builds the add-card sheet's view model for the signed-in wallet user and their access token. */
class CardSheetFactory(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: WalletUser,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = WalletViewModel(repo, accessToken, user) as T
}
