/*
 * Called with remaining seconds, it rewrites only the countdown text of the view model's no-SMS
 * state and leaves the other fields alone.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.VerificationViewModel
import app.wallet.ui.WalletRequestBase

internal class CountdownTickHandler(private val viewModel: ViewModelHolder<WalletRequestBase, WalletRequestBase>) :
    Function1<Long, Unit> {
    override fun invoke(seconds: Long) {
        val holder = viewModel.getViewModel()
        // Until a value has been posted, noReceiveSmsState serves as the base that gets copied.
        val currentValue = holder.noReceiveSmsLiveData.value ?: holder.noReceiveSmsState
        holder.noReceiveSmsLiveData.value = 
            currentValue.copy(initCountdown = VerificationViewModel.formatCountdown(seconds))
    }
}
