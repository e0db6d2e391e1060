package app.wallet.ui

import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.security.DeviceBiometrics

/**
 * The wallet user's biometric unlock: the passcode encrypted with a device key that the biometric
 * prompt unlocks, kept in the wallet's preferences under the user's [uuid].
 */
class BiometricSession(private val activity: FragmentActivity, private val uuid: String) {
    private val prefs = activity.getSharedPreferences("wallet.biometrics", 0)
    private val alias = "wallet.biometrics.$uuid"

    val manager = Manager()
    val controller: BiometricSession get() = this

    /** The device's sensor state. */
    inner class Manager {
        fun status(): BiometricResult = when (DeviceBiometrics.sensor()) {
            DeviceBiometrics.Sensor.Enrolled -> BiometricResult.Success
            DeviceBiometrics.Sensor.NotEnrolled -> BiometricResult.NeedUserSetting
            DeviceBiometrics.Sensor.None -> BiometricResult.DeviceNotSupported
        }

        /** Whether a stored passcode can be unlocked now; a key lost since it was stored needs setting up again. */
        fun canAuthenticate(): BiometricResult = status().takeIf { it != BiometricResult.Success }
            ?: if (isEnabled() && DeviceBiometrics.hasKey(alias)) BiometricResult.Success else BiometricResult.ResetBiometrics
    }

    fun isEnabled(): Boolean = prefs.contains(uuid)

    fun isAvailable(): Boolean = isEnabled() && manager.canAuthenticate() == BiometricResult.Success

    /** Whether biometrics can be turned on: the settings switch goes on to the passcode that [encrypt] then stores. */
    fun enable(): BiometricResult = manager.status()

    fun disable() {
        prefs.edit().remove(uuid).apply()
        DeviceBiometrics.deleteKey(alias)
    }

    /** Stores [passcode] behind the biometric prompt. */
    fun encrypt(reason: String, passcode: String, onResult: (BiometricResult) -> Unit) {
        if (manager.status() != BiometricResult.Success) return onResult(manager.status())
        DeviceBiometrics.authenticate(reason, DeviceBiometrics.cipher(alias, null)) { cipher ->
            if (cipher == null) return@authenticate onResult(BiometricResult.Cancel)
            val sealed = cipher.doFinal(passcode.toByteArray())
            prefs.edit().putString(uuid, encode(cipher.iv) + ":" + encode(sealed)).apply()
            onResult(BiometricResult.Success)
        }
    }

    /** Unlocks the stored passcode with the biometric prompt; [callback] gets it, or why not. */
    fun authenticate(fragment: Fragment, reason: String, callback: (BiometricResult, String?) -> Unit) {
        val (iv, sealed) = prefs.getString(uuid, null)?.split(':')?.map { Base64.decode(it, Base64.NO_WRAP) }
            ?: return callback(BiometricResult.ResetBiometrics, null)
        DeviceBiometrics.authenticate(reason, DeviceBiometrics.cipher(alias, iv)) { cipher ->
            if (cipher == null) callback(BiometricResult.CurrentError, null)
            else callback(BiometricResult.Success, String(cipher.doFinal(sealed)))
        }
    }

    private fun encode(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
