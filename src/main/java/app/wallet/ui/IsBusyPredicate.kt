/*
 * Returns true only for the Checking and Setting passcode states and false for every other state.
 */
package app.wallet.ui

internal object IsBusyPredicate :
    (NavigationStack.PasscodeState) -> Boolean {
    override fun invoke(s: NavigationStack.PasscodeState): Boolean =
        s == NavigationStack.PasscodeState.Checking ||
            s == NavigationStack.PasscodeState.Setting
}
