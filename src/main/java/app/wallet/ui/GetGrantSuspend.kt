/*
 * Submits an entered passcode to fetch a grant and maps the outcome onto the passcode view model.
 * A GrantFetchCoroutine request is awaited, then handleGrantOutcome receives four handlers: the
 * server and system error handlers set an error type, every failure handler returns the screen to
 * Ready with the input cleared, and the success handler stores the grant with the passcode and
 * marks Done.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeEnterErrorData
import com.garravio.sdk.wallet.awaitResponseWithBody
import com.garravio.sdk.wallet.handleGrantOutcome

class GetGrantSuspend(
    private val viewModel: PasscodeEnterViewModel,
    private val passcode: String,
) {
    suspend operator fun invoke() {
        val repo = viewModel.repo
        val accountId = viewModel.accountId
        // A missing token becomes an empty string instead of null.
        val tokenType = viewModel.token.orEmpty()
        // The response is awaited first, because it is passed to handleGrantOutcome as an
        // argument.
        handleGrantOutcome(
            viewModel,
            awaitResponseWithBody(
                GrantFetchCoroutine(
                    repo = repo,
                    accountId = accountId,
                    tokenType = tokenType,
                    passcode = passcode,
                )
            ),
            onServerError = {
                // We get an error from the server
                val errorCode: PasscodeErrorCode =
                    PasscodeErrorCode.values().find { e ->
                        e.name.equals(it.body.errorCode, true)
                    }
                    ?: PasscodeErrorCode.SystemError
                viewModel.errorType.value = when (errorCode) {
                    // Server codes are matched to enum names ignoring case; only these three get
                    // their own error type, and unknown or other codes end as SystemError.
                    PasscodeErrorCode.UserStatusIncorrect -> PasscodeErrorType.UserStatusIncorrect
                    PasscodeErrorCode.PasscodeRestricted -> PasscodeErrorType.PasscodeRestricted
                    PasscodeErrorCode.UserPasscodeIncorrect -> PasscodeErrorType.UserPasscodeIncorrect
                    else -> PasscodeErrorType.SystemError
                }

                viewModel.state.value = PasscodeEnterViewModel.State.Ready
                viewModel.passcodeInput.value = ""
                viewModel.enterErrorData.value = it.body.data as? PasscodeEnterErrorData
            },
            onSystemError = {
                // System error
                viewModel.errorType.value = PasscodeErrorType.SystemError

                viewModel.state.value = PasscodeEnterViewModel.State.Ready
                viewModel.passcodeInput.value = ""
            },
            onRecaptcha = {
                viewModel.state.value = PasscodeEnterViewModel.State.Ready
                viewModel.passcodeInput.value = ""
            },
            onSuccess = {
                viewModel.enterSuccess.value = EnterSuccessData(
                    grant = it.grant,
                    passcode = passcode,
                )
                viewModel.state.value = PasscodeEnterViewModel.State.Done
            },
        )
    }
}
