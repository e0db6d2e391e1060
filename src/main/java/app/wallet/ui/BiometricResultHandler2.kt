package app.wallet.ui

import com.garravio.sdk.wallet.SettingsFragment2
import com.garravio.sdk.wallet.PasscodeFragment

class BiometricResultHandler2(private val fragment: PasscodeFragment) :
    (SetDefaultFunction) -> Unit {

    override fun invoke(result: SetDefaultFunction) {
        // Any result other than Success shows the biometric encryption failure dialog; retrying
        // runs PopToCardAddLambda.
        when (result) {
            // Pops the stack and adds SettingsFragment2, tagged with its class name.
            SetDefaultFunction.Success ->
                fragment.requireActivity().navigateToWithDefaults(
                fragment = SettingsFragment2(),
                mode = TransitionMode.PopStackAndAdd,
                backStackTag = SettingsFragment2::class.java.name
            )
            else ->
                fragment.requireActivity().showErrorDialog(
                internalMessage = fragment.getString(BannerState.biometrics_encrypt_fail),
                onTryAgain = PopToCardAddLambda
            )
        }
    }

}
