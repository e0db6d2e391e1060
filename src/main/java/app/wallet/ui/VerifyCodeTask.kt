package app.wallet.ui

import com.garravio.sdk.wallet.handleOutcome
import kotlinx.coroutines.CoroutineScope

class VerifyCodeTask(
    private val viewModel: VerificationViewModel<VerifyCodeResult, VerifyCodeResult>,
    private val code: String,
    private val sessionId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Set before the call, and every handleOutcome callback shown resets it to false.
        viewModel.loading.value = true
        // Error codes go through mapError into a dialog event and a field message, with
        // verifyCodeState seeding the copy when there is no value yet.
        viewModel.handleOutcome(
            result = viewModel.useCase.verify(
                code = code,
                sessionId = sessionId
            ),
            onError = { error ->
                val processedError = viewModel.useCase.mapError(
                    errorCode = error.body.statusCode
                )
                viewModel.eventsLiveData.value = processedError.errorDialogType
                viewModel.verifyCodeLiveData.value =
                    (viewModel.verifyCodeLiveData.value ?: viewModel.verifyCodeState).copy(
                        errorCodeMessageType = processedError.errorMessageType
                    )
                viewModel.loading.value = false
            },
            onSystemError = {
                viewModel.eventsLiveData.value = DialogType.SystemError
                viewModel.loading.value = false
            },
            onLoadingStop = {
                viewModel.loading.value = false
            },
            onSuccess = {
                viewModel.verifyInput.value = it
                viewModel.loading.value = false
            }
        )
    }
}
