/*
 * Shows a confirm dialog after a passcode reset, titled with the success string; a false flag adds
 * the biometrics-failure description. Confirming runs NavigateOnBackAction with the host fragment
 * and its back callback.
 */
package com.garravio.sdk.wallet

import com.torlanix.R

import androidx.activity.OnBackPressedCallback
import dialog.DialogShower

class PasscodeResetHandler(
    private val host: PasscodeSetFragment,
    private val backCallback: OnBackPressedCallback,
) : (Boolean) -> Unit {
    override fun invoke(isBiometric: Boolean) {
        ConfirmDialogFragment().let { dialog ->
            dialog.title = host.getString(R.string.passcode_reset_success)
            if (isBiometric.not()) {
                dialog.description = host.getString(R.string.passcode_reset_biometrics_fail)
            }
            dialog.onConfirm = NavigateOnBackAction(host, backCallback)
            DialogShower.show(
                dialog,
                host.requireActivity().supportFragmentManager,
                "wallet.confirm",
            )
        }
    }
}
