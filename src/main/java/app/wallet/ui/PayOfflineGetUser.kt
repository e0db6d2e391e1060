package app.wallet.ui

import com.garravio.sdk.wallet.CodeStatus
import com.garravio.sdk.wallet.PayOfflineViewModel
import com.garravio.sdk.wallet.awaitResponseWithBody
import com.garravio.sdk.wallet.handleOutcome

internal class PayOfflineGetUser(
    private val viewModel: PayOfflineViewModel
) {
    suspend operator fun invoke() {
        // The finish callback passed below sets this back to false.
        viewModel.loading.value = true
        val outcome = awaitResponseWithBody(
            GetUserSuspend(viewModel.repository, viewModel.accessToken, viewModel.user.id)
        )
        // API errors and exceptions both map to SystemFatalError. On success, message changes only
        // when info and its message are non-null.
        handleOutcome(
            viewModel = viewModel,
            response = outcome,
            apiError = {
                viewModel.errorType.value = CodeStatus.SystemFatalError
            },
            exception = {
                viewModel.errorType.value = CodeStatus.SystemFatalError
            },
            finish = {
                viewModel.loading.value = false
            },
        ) { walletUser ->
            walletUser.info?.message?.let { viewModel.message.value = it }
        }
    }
}
