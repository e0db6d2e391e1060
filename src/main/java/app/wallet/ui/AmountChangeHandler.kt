/*
 * On each countdown tick, replaces the view model's no-receive-SMS state with a copy holding the
 * formatted remaining time, falling back to noReceiveSmsState when the live data is empty.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ViewModelHolder

private class AmountChangeHandler(private val host: ViewModelHolder<*, *>) : (Long) -> Unit {
    override fun invoke(millisUntilFinished: Long) {
        with(host.getViewModel()) {
            val currentState = (noReceiveSmsLiveData.value ?: noReceiveSmsState)!!
            noReceiveSmsLiveData.value = currentState.copy(
                resendCountdown = VerificationViewModel.formatCountdown(millisUntilFinished)
            )
        }
    }
}
