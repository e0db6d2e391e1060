package app.wallet.ui

import com.garravio.sdk.wallet.WalletActivityViewModel

/** Without its theme the wallet keeps its default colours. */
object ThemeErrorHandler : (WalletActivityViewModel) -> Unit {
    override fun invoke(viewModel: WalletActivityViewModel) {}
}
