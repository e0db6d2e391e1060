/*
 * Handles a biometric result. Success makes the settings screen the new root by popping the stack.
 * Any other result shows an encryption-failure dialog whose button runs the shared pop-to-card-add
 * action.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.SettingsFragment2
import com.garravio.sdk.wallet.StoredValueScreen

class BiometricResultHandler2(private val fragment: StoredValueScreen) :
    (BiometricResult) -> Unit {

    override fun invoke(result: BiometricResult) {
        when (result) {
            // Only Success navigates; every other result value goes to the error branch.
            BiometricResult.Success ->
                fragment.requireActivity().navigateToWithDefaults(
                fragment = SettingsFragment2(),
                transitionMode = TransitionMode.PopStackAndAdd,
                rootPageName = SettingsFragment2::class.java.name
            )
            else ->
                fragment.requireActivity().showErrorDialog(
                description = fragment.getString(BannerState.biometrics_encrypt_fail),
                onClick = PopToCardAddLambda.instance
            )
        }
    }

}
