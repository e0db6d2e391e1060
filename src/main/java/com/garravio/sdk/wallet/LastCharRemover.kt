/*
 * Callback that drops the passcode's last character; null, empty or six-or-more-character values
 * stay unchanged, so "123" becomes "12".
 */
package com.garravio.sdk.wallet

import app.wallet.ui.PasscodeEnterViewModel

class LastCharRemover(
    private val passcodeInput: PasscodeEnterViewModel
) : () -> Unit {
    override fun invoke() {
        val passcode = passcodeInput.passcode.value
        if (passcode.isNullOrEmpty() ||
            passcode.length >= 6) {
            return
        }
        passcodeInput.passcode.value = passcode.dropLast(1)
    }
}
