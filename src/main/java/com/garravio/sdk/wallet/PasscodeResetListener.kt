package com.garravio.sdk.wallet

/**
 * Confirming the reset-success dialog leaves the reset screen the way its back press does: the
 * fragment's back callback, enabled in the forgot-passcode flow, goes on to where the flow leads.
 */
class PasscodeResetListener(private val fragment: PasscodeSetFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
