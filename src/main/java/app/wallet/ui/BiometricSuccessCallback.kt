package app.wallet.ui

import com.garravio.sdk.wallet.StoredValueScreen

/** The biometric prompt's answer on the passcode gate: the unlocked passcode is sent as if typed; a failure shows its dialog. */
class BiometricSuccessCallback(
    private val fragment: StoredValueScreen,
    private val session: BiometricSession,
) : (BiometricResult, String?) -> Unit {
    override fun invoke(result: BiometricResult, passcode: String?) {
        if (result != BiometricResult.Success || passcode == null) {
            return BiometricResultHandler(fragment, session).invoke(result)
        }
        val viewModel = fragment.viewModel
        viewModel.passcodeInput.value = passcode
        viewModel.state.value = PasscodeEnterViewModel.State.Loading
        SubmitPasscodeLambda(fragment).invoke(passcode)
    }
}
