/*
 * True when a passcode state orders after Checking; Checking itself gives false.
 */
package app.wallet.ui

import app.wallet.ui.NavigationStack.PasscodeState

object IsPastCheckingPredicate : (PasscodeState) -> Boolean {
    override fun invoke(state: PasscodeState) = state > PasscodeState.Checking
}
