/*
 * Opens system settings so the user can enroll biometrics, starting the intent through the
 * helper's activity launcher.
 */
package app.wallet.ui

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.SettingsFragment2

class OpenBiometricSettings(
    private val biometricHelper: SettingsFragment2
) : (FragmentActivity) -> Unit {

    override fun invoke(activity: FragmentActivity) {
        // API 30 and up offers a biometric enroll screen that can be limited to strong
        // authenticators; older versions fall back to the general security settings screen.
        val intent = if (Build.VERSION.SDK_INT >= 30) {
            Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                putExtra(
                    Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                    BIOMETRIC_STRONG
                )
            }
        } else {
            Intent(Settings.ACTION_SECURITY_SETTINGS)
        }
        biometricHelper.activityLauncher.launch(intent)
    }
}
