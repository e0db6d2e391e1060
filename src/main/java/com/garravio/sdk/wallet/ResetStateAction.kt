package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

class ResetStateAction(private val viewModel: WalletController) :
    Function1<FragmentActivity, kotlin.Unit> {
    override operator fun invoke(activity: FragmentActivity) {
        // Clears the pending action before the card list is loaded again.
        viewModel.viewModel.actionLiveData.value = null
        viewModel.viewModel.reload()
    }
}
