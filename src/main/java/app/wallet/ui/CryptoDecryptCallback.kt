/*
 * Decrypts a fixed ciphertext with the cipher from a biometric CryptoObject and passes the UTF-8
 * text to a callback.
 */
package app.wallet.ui

import androidx.biometric.BiometricPrompt

class CryptoDecryptCallback(
    private val cipherText: ByteArray,
    private val onDecrypted: (String) -> Unit
) : (BiometricPrompt.CryptoObject) -> Unit {
    override fun invoke(crypto: BiometricPrompt.CryptoObject) {
        // Without a cipher nothing happens and onDecrypted is not called.
        crypto.cipher?.let { cipher ->
            val plain = cipher.doFinal(cipherText)
            plain?.let {
                onDecrypted(String(it, Charsets.UTF_8))
            }
        }
    }
}
