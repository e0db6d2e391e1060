/*
 * Reports any payment exception as a fatal system error, clears loading, then runs the caller's
 * error callback.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletErrorType

class PaymentErrorLambda(
    private val viewModel: WalletViewModel,
    private val onError: () -> Unit
) : (Exception) -> Unit {
    override operator fun invoke(e: Exception) {
        viewModel.resultData.value = WalletErrorType.SystemFatalError
        viewModel.isLoading.value = false
        onError()
    }
}
