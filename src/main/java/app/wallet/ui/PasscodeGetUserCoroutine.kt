package app.wallet.ui

import app.wallet.ui.PasscodeInput.State
import com.garravio.sdk.wallet.awaitResponseWithBody
import com.garravio.sdk.wallet.handleResponse

internal class PasscodeGetUserCoroutine(private val viewModel: PasscodeInput) {

    suspend operator fun invoke() {
        // Loading is set first. Every response branch below resets the state to Ready, so loading
        // never stays stuck.
        viewModel.state.value = State.Loading

        // Falls back to defaultUser when no user is loaded; this throws if both are null.
        val memberCode = viewModel.user.value?.memberCode ?: viewModel.defaultUser!!.memberCode
        GetUserSuspend(viewModel.repo, viewModel.accessToken, memberCode).run {
            viewModel.handleResponse(awaitResponseWithBody(),
                unauthorizedAction = { viewModel.state.value = State.Ready },
                outdatedAction = { viewModel.state.value = State.Ready },
                errorAction = { viewModel.state.value = State.Ready },
                successAction = {
                    viewModel.state.value = State.Ready
                    viewModel.user.value = it
                }
            )
        }
    }
}
