/*
 * Wraps StoredValueScreen.decryptWithBiometrics as a no-argument function object.
 */
package com.garravio.sdk.wallet

class DecryptWithBiometricsReference(private val receiver: StoredValueScreen) : Function0<Unit> {
    override fun invoke() = receiver.decryptWithBiometrics()
}
