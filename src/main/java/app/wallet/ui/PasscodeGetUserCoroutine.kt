/*
 * Reloads the passcode screen's wallet user: state goes to Loading, the user is fetched, and every
 * outcome returns state to Ready, success also storing the user.
 */
package app.wallet.ui

import app.wallet.ui.PasscodeEnterViewModel.State
import com.garravio.sdk.wallet.awaitResponseWithBody

internal class PasscodeGetUserCoroutine(private val viewModel: PasscodeEnterViewModel) {

    suspend operator fun invoke() {
        viewModel.state.value = State.Loading

        // Falls back to defaultUser when no current user is set; the !! throws if both are null.
        val memberCode = viewModel.currentUser.value?.uuid ?: viewModel.defaultUser!!.uuid
        viewModel.handleResult(awaitResponseWithBody { GetUserSuspend(viewModel.repo, viewModel.token.orEmpty(), memberCode) },
            onSharedFail = { viewModel.state.value = State.Ready },
            onFail = { viewModel.state.value = State.Ready },
            onError = { viewModel.state.value = State.Ready },
            onSuccess = {
                viewModel.state.value = State.Ready
                viewModel.currentUser.value = it
            }
        )
    }
}
