/*
 * Callback given the biometrics status after a passcode reset. It shows a confirm dialog with the
 * success title, adds a biometrics-failure description only when the status is false, and confirms
 * through PasscodeResetListener.
 */
package com.garravio.sdk.wallet

import com.torlanix.R

class PasscodeResetDialogHandler(private val fragment: PasscodeSetFragment) :
    Function1<Boolean, Unit> {
    @Override()
    override fun invoke(biometricsStatus: Boolean) {
        val alert = ConfirmDialogFragment()
        alert.title = fragment.getString(R.string.passcode_reset_success)
        if (!biometricsStatus) {
            alert.description = fragment.getString(R.string.passcode_reset_biometrics_fail)
        }
        alert.onConfirm = PasscodeResetListener(fragment)
        val activity = fragment.requireActivity()
        alert.show(activity.supportFragmentManager, "wallet.confirm")
    }

}
