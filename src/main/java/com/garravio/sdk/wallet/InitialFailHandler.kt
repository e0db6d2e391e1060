package com.garravio.sdk.wallet

/** A start-up call that failed: the wallet shows the system error and ends with InitialFail. */
object InitialFailHandler : (WalletActivityViewModel) -> Unit {
    override fun invoke(viewModel: WalletActivityViewModel) {
        viewModel.errorCode.value = DialogMessage.InitialFail
    }
}
