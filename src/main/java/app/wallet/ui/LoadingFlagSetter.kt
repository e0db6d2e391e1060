package app.wallet.ui

import com.garravio.sdk.wallet.WalletFragment

/**
 * 设置加载标志
 */
private class LoadingFlagSetter(private val fragment: WalletFragment) : () -> Unit {

    /**
     * Only sets loading to true. This never clears the flag.
     */
    override fun invoke() {
        fragment.viewModel.loading.value = true
    }

}
