package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

class ResetStateAction(private val viewModel: WalletController) :
    Function1<FragmentActivity, kotlin.Unit> {
    override operator fun invoke(activity: FragmentActivity) {
        // Clears the pending action before the wallet state is reset.
        viewModel.walletViewModel.pendingAction.value = null
        viewModel.walletViewModel.resetState()
    }
}
