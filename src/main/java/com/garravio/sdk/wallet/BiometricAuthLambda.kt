/*
 * Runs biometric authentication for StoredValueScreen when invoked. It creates a session for the
 * current user's uuid. If the manager reports Success, authenticate runs with the given reason and
 * a BiometricSuccessCallback; any other result shows the biometrics_encrypt_fail error dialog.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BiometricErrorCallback
import app.wallet.ui.BiometricResult
import app.wallet.ui.BiometricSuccessCallback
import com.torlanix.R
import app.wallet.ui.showErrorDialog

class BiometricAuthLambda(
    private val fragment: StoredValueScreen,
    private val reason: String,
) : Function0<Unit> {
    override fun invoke() {
        val activity = fragment.requireActivity()
        val vm = fragment.activityViewModel.value
        val session = BiometricHelper.createSession(activity, vm.currentUser()?.uuid.orEmpty())
        when (session.manager.canAuthenticate()) {
            BiometricResult.Success -> {
                val callback = BiometricSuccessCallback(fragment, session)
                session.authenticate(fragment, reason, callback)
            }
            else -> {
                val act = fragment.requireActivity()
                val msg = fragment.getString(R.string.biometrics_encrypt_fail)
                act.showErrorDialog(description = msg, onClick = BiometricErrorCallback(fragment))
                // After a failed capability check, biometricEnabled is set to whatever the session
                // reports as available.
                vm.biometricEnabled.value = session.isAvailable()
            }
        }
    }
}
