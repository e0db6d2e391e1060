/*
 * Resends a verification code to one email and publishes the result through the view model's live
 * data. Every handler passed to handleResult sets resendEnabled back to false. A fail maps the
 * server error code through requestVerify into a dialog event and a restricted flag, an error
 * raises SystemError and clears restricted, and success stores the transaction in resendInput.
 */
package app.wallet.ui


internal class ResendVerificationCoroutine<R : WalletRequestBase, V : WalletRequestBase>(
    private val viewModel2: VerificationViewModel<R, V>,
    private val email: String
) {
    suspend operator fun invoke() {
        // Raised for the duration of the request.
        viewModel2.resendEnabled.value = true
        val response = viewModel2.useCase.resendCode(email)
        // When noReceiveSmsLiveData holds null, the handlers copy from noReceiveSmsState, so only
        // restricted changes.
        viewModel2.handleResult(
            response,
            onFail = { errorData ->
                val error = viewModel2.useCase.requestVerify(errorData.body.errorCode)
                viewModel2.eventsLiveData.value = error.errorDialogType
                viewModel2.noReceiveSmsLiveData.value =
                    (viewModel2.noReceiveSmsLiveData.value ?: viewModel2.noReceiveSmsState)
                        .copy(restricted = error.isRestricted)
                viewModel2.resendEnabled.value = false
            },
            onError = {
                viewModel2.eventsLiveData.value = DialogType.SystemError
                viewModel2.noReceiveSmsLiveData.value =
                    (viewModel2.noReceiveSmsLiveData.value ?: viewModel2.noReceiveSmsState)
                        .copy(restricted = false)
                viewModel2.resendEnabled.value = false
            },
            onSharedFail = {
                viewModel2.resendEnabled.value = false
            }
        ) { tx ->
            viewModel2.resendInput.value = tx
            viewModel2.resendEnabled.value = false
        }
    }
}
