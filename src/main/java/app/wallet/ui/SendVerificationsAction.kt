package app.wallet.ui

internal class SendVerificationsAction(
    private val viewModel: VerifyDialogViewModelBase,
    private val verificationTarget: String,
) {
    suspend fun sendVerifications() {
        // Loading stays true until handleResult runs onComplete; error codes map to a dialog
        // type through the repository, and exceptions show SystemError.
        viewModel.loading.value = true
        val outcome = viewModel.repository.sendCode(verificationTarget)
        viewModel.handleResult(
            outcome,
            onFail = { viewModel.dialogType.value = viewModel.repository.createSendRequest(it.body.errorCode) },
            onError = { viewModel.dialogType.value = DialogType.SystemError },
            onComplete = { viewModel.loading.value = false },
            onSuccess = { viewModel.request.value = it }
        )
    }
}
