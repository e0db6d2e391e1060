// Stand-in for the device's biometric prompt and its keystore, which only a real device has: the
// sensor's state comes from the setting shop.biometrics, "enrolled" (the default), "notEnrolled"
// (no fingerprint set up yet) or "none" (no sensor); the prompt answers at once, "fail" in the
// setting shop.biometricPrompt makes it refuse. The key each prompt unlocks is an AES key kept per
// alias for the process's life, as a keystore key stays on the device.
package com.torlanix.security

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

object DeviceBiometrics {
    enum class Sensor { Enrolled, NotEnrolled, None }

    private val keys = mutableMapOf<String, SecretKey>()

    fun sensor(): Sensor = when (System.getProperty("shop.biometrics", "enrolled")) {
        "none" -> Sensor.None
        "notEnrolled" -> Sensor.NotEnrolled
        else -> Sensor.Enrolled
    }

    /** Shows the prompt; [onResult] gets the unlocked cipher, or null when the user was not recognised. */
    fun authenticate(title: String, cipher: Cipher, onResult: (Cipher?) -> Unit) {
        onResult(if (sensor() == Sensor.Enrolled && System.getProperty("shop.biometricPrompt", "pass") != "fail") cipher else null)
    }

    fun hasKey(alias: String) = alias in keys

    fun deleteKey(alias: String) {
        keys.remove(alias)
    }

    /** A cipher over the alias's key (made on first use); [iv] null to encrypt, else to decrypt. */
    fun cipher(alias: String, iv: ByteArray?): Cipher {
        val key = keys.getOrPut(alias) { KeyGenerator.getInstance("AES").apply { init(256) }.generateKey() }
        return Cipher.getInstance("AES/GCM/NoPadding").apply {
            if (iv == null) init(Cipher.ENCRYPT_MODE, key) else init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
        }
    }
}
