/*
 * Turns a biometric result into a success flag for the callback, then refreshes the shared
 * biometric-enabled flag.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeSetFragment

private class ResultSuccessHandler(
    private val onSuccess: (Boolean) -> Unit,
    private val stateHolder: PasscodeSetFragment,
    private val canSubmit: BiometricSession
) : (BiometricResult) -> Unit {

    override fun invoke(result: BiometricResult) {
        // The callback runs before the view model's biometricEnabled is overwritten with the
        // session's current isEnabled().
        onSuccess(result == BiometricResult.Success)
        stateHolder.activityViewModel.value.biometricEnabled.value = canSubmit.isEnabled()
    }
}
