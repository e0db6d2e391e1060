package com.garravio.sdk.wallet

import android.view.View
import androidx.core.os.bundleOf
import app.wallet.ui.BiometricResult
import app.wallet.ui.OpenBiometricSettings
import app.wallet.ui.TransitionMode
import app.wallet.ui.navigateToWithDefaults
import app.wallet.ui.showErrorDialog
import app.wallet.ui.BannerState as StringIds

/**
 * The settings' biometrics switch: on turns it off; off goes to the passcode gate, whose passcode
 * the biometric key then stores, or tells why the device can't (the entry hides on a device without).
 */
class BiometricSwitchClickListener(private val fragment: SettingsFragment2, private val entry: View) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.requireActivity()
        val biometricSetting = BiometricHelper.create(activity, fragment.viewModel.currentUser()?.uuid.orEmpty())
        if (biometricSetting.isEnabled()) {
            biometricSetting.disable()
        } else {
            when (biometricSetting.enable()) {
                BiometricResult.Success -> activity.navigateToWithDefaults(
                    StoredValueScreen(), bundleOf("passcode.destination" to "BioMetrics"), TransitionMode.AddStack,
                )
                BiometricResult.NeedUserSetting -> activity.showErrorDialog(
                    title = fragment.getString(StringIds.biometrics_user_setting_dialog_title),
                    description = fragment.getString(StringIds.biometrics_user_setting_dialog_desc),
                    onClick = OpenBiometricSettings(fragment),
                )
                BiometricResult.DeviceNotSupported -> SettingsFragment2.HideViewLambda(entry).invoke()
                else -> activity.showErrorDialog(description = fragment.getString(StringIds.biometrics_encrypt_fail))
            }
        }
        // The switch shows the state after the change, a refused one included.
        fragment.viewModel.biometricEnabled.value = biometricSetting.isEnabled()
    }
}
