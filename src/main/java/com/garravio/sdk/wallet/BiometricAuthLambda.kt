package com.garravio.sdk.wallet

import app.wallet.ui.BiometricErrorCallback
import app.wallet.ui.BiometricResult
import app.wallet.ui.BiometricSuccessCallback
import com.torlanix.R
import walletui.showErrorDialog

class BiometricAuthLambda(
    private val fragment: RetryHost,
    private val reason: String,
) : Function0<Unit> {
    override fun invoke() {
        val activity = fragment.requireActivity()
        val vm = fragment.viewModel
        val session = BiometricHelper.createSession(activity, vm.account().biometricKey)
        // Only Success opens the biometric prompt; every other result shows an error dialog
        // instead.
        when (session.manager.canAuthenticate()) {
            BiometricResult.Success -> {
                val callback = BiometricSuccessCallback(fragment, session)
                session.authenticate(fragment, reason, callback)
            }
            else -> {
                val act = fragment.requireActivity()
                val msg = fragment.getString(R.string.biometrics_encrypt_fail)
                act.showErrorDialog(message = msg, onConfirm = BiometricErrorCallback(fragment))
                // Syncs biometricEnabled with the session's availability after a failed check.
                vm.biometricEnabled.value = session.isAvailable()
            }
        }
    }
}
