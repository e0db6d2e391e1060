/*
 * Loads the offline-pay user and feeds the result into the view model. It raises loading, suspends
 * on the get-user call and routes the outcome through handleOutcome. Fail and error set
 * SystemFatalError, a shared failure does nothing, completion clears loading, and success copies
 * the info message when present.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CodeStatus
import com.garravio.sdk.wallet.PayOfflineViewModel
import com.garravio.sdk.wallet.awaitResponseWithBody

internal class PayOfflineGetUser(
    private val viewModel: PayOfflineViewModel
) {
    suspend operator fun invoke() {
        // Set before suspending so loading stays true for the whole request.
        viewModel.loading.value = true
        val outcome = awaitResponseWithBody {
            GetUserSuspend(viewModel.repository, viewModel.accessToken, viewModel.user.uuid)
        }
        viewModel.handleOutcome(
            outcome = outcome,
            onFail = {
                viewModel.errorType.value = CodeStatus.SystemFatalError
            },
            onError = {
                viewModel.errorType.value = CodeStatus.SystemFatalError
            },
            onSharedFail = {},
            onComplete = {
                viewModel.loading.value = false
            },
        ) { walletUser ->
            walletUser.info?.message?.let { viewModel.message.value = it }
        }
    }
}
