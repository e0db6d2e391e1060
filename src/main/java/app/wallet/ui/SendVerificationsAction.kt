package app.wallet.ui

import com.garravio.sdk.wallet.WalletViewModel

internal class SendVerificationsAction(
    private val viewModel: VerifyDialogViewModelBase<WalletRequestBase>,
    private val verificationTarget: String,
) {
    suspend fun sendVerifications() {
        // Loading stays true until handleOutcome runs onFinished; error bodies map to a dialog
        // type through the repository, and exceptions show SystemError.
        viewModel.loading.value = true
        val outcome = viewModel.repository.send(verificationTarget)
        WalletViewModel.handleOutcome(
            viewModel = viewModel,
            outcome = outcome,
            onError = { viewModel.dialogType.value = viewModel.repository.toDialogType(it.body.message) },
            onException = { viewModel.dialogType.value = DialogType.SystemError },
            onFinished = { viewModel.loading.value = false },
            resultCollector = { viewModel.request.value = it }
        )
    }
}
