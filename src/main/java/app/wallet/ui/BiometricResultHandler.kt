/*
 * Turns a biometric result into the wallet screen's reaction, passed around as a plain function
 * value. A current error shows a dialog that offers a retry or the passcode. The other listed
 * results show a generic failure dialog and re-read availability from the session. Any remaining
 * result is ignored.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.DialogConfig
import com.torlanix.R
import com.garravio.sdk.wallet.StoredValueScreen
import dialog.DialogShower

internal class BiometricResultHandler(
    private val fragment: StoredValueScreen,
    private val biometricAuth: BiometricSession
) : (BiometricResult) -> Unit {
    override fun invoke(result: BiometricResult) {
        when (result) {
            BiometricResult.CurrentError -> {
                val dialog = DialogConfig()
                dialog.title = fragment.getString(R.string.biometrics_fail_title)
                dialog.desc = fragment.getString(R.string.biometrics_decrypt_temp_fail_desc)
                dialog.positiveText = fragment.getString(R.string.biometrics_decrypt_again)
                // The retry button gets the screen so the listener can act on it again; the
                // passcode button's listener is EmptyUnitAction.
                dialog.positiveListener = BiometricRetryListener(fragment)
                dialog.negativeText = fragment.getString(R.string.biometrics_enter_passcode)
                dialog.negativeListener = EmptyUnitAction
                // The tag "wallet.biometrics" names this dialog within the activity's fragment
                // manager.
                DialogShower.show(
                    dialog,
                    fragment.requireActivity().supportFragmentManager,
                    "wallet.biometrics"
                )
            }
            BiometricResult.Cancel,
            BiometricResult.Success,
            BiometricResult.ResetBiometrics,
            BiometricResult.NeedUserSetting -> {
                fragment.requireActivity().showErrorDialog(
                    title = fragment.getString(R.string.biometrics_fail_title),
                    description = fragment.getString(R.string.biometrics_decrypt_fail_desc)
                )
                // Re-reading availability after a failure keeps the shared biometric-enabled flag
                // in line with the session.
                fragment.activityViewModel.value.biometricEnabled.value = biometricAuth.isAvailable()
            }
            else -> {}
        }
    }
}
