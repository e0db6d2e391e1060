package app.wallet.ui

import com.garravio.sdk.wallet.StoredValueScreen

/** Tries the biometric prompt once more on the passcode gate. */
class BiometricRetryListener(private val fragment: StoredValueScreen) : () -> Unit {
    override fun invoke() = fragment.decryptWithBiometrics()
}
