package app.wallet.ui

import com.garravio.sdk.wallet.handleOutcome

internal class ResendVerificationCoroutine(
    private val viewModel2: VerificationViewModel<VerificationResult, VerificationResult>,
    private val email: String
) {
    suspend operator fun invoke() {
        // Every outcome path below sets this back to false.
        viewModel2.resendEnabled.value = true
        val response = viewModel2.useCase.resend(email)
        handleOutcome(
            viewModel = viewModel2,
            response = response,
            apiError = { errorData ->
                val error = viewModel2.useCase.mapError(errorData.body.code)
                viewModel2.eventsLiveData.value = error.event
                viewModel2.noReceiveSmsLiveData.value =
                    (viewModel2.noReceiveSmsLiveData.value ?: viewModel2.noReceiveSmsState)
                        .copy(restricted = error.restricted)
                viewModel2.resendEnabled.value = false
            },
            exception = {
                viewModel2.eventsLiveData.value = VerifyEvent.SystemError
                viewModel2.noReceiveSmsLiveData.value =
                    (viewModel2.noReceiveSmsLiveData.value ?: viewModel2.noReceiveSmsState)
                        .copy(restricted = false)
                viewModel2.resendEnabled.value = false
            },
            {
                viewModel2.resendEnabled.value = false
            }
        ) { tx ->
            viewModel2.resendInput.value = tx
            viewModel2.resendEnabled.value = false
        }
    }
}
