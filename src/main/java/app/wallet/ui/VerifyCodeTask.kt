/*
 * Verifies an entered code for a session through the view model's use case, with loading set
 * beforehand. Every result branch clears loading. Fail and error post a dialog event, and only
 * success stores the verified input.
 */
package app.wallet.ui

import kotlinx.coroutines.CoroutineScope

class VerifyCodeTask<R : WalletRequestBase, V : WalletRequestBase>(
    private val viewModel: VerificationViewModel<R, V>,
    private val code: String,
    private val sessionId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.value = true
        // On fail, the mapped message type is copied onto the last posted verify state, or onto
        // verifyCodeState when none was posted.
        viewModel.handleResult(
            viewModel.useCase.verifyCode(code, sessionId),
            onFail = { error ->
                val processedError = viewModel.useCase.checkVerifyState(error.body.errorCode)
                viewModel.eventsLiveData.value = processedError.errorDialogType
                viewModel.verifyCodeLiveData.value =
                    (viewModel.verifyCodeLiveData.value ?: viewModel.verifyCodeState).copy(
                        errorCodeMessageType = processedError.errorMessageType
                    )
                viewModel.loading.value = false
            },
            onError = {
                viewModel.eventsLiveData.value = DialogType.SystemError
                viewModel.loading.value = false
            },
            onSharedFail = {
                viewModel.loading.value = false
            },
            onSuccess = {
                viewModel.verifyInput.value = it
                viewModel.loading.value = false
            }
        )
    }
}
