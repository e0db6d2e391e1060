/*
 * Ties each passcode error to the action its dialog's onClick runs with the activity; six entries
 * share NoOpActivityAction, and UserStatusIncorrect and UncaughtError each get their own.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

/** A passcode error's dialog, with what closing it does. */
enum class PasscodeErrorType(val onClick: (FragmentActivity) -> Unit) {
    PasscodeInvalid(NoOpActivityAction),
    PasscodeConfirmedIncorrect(NoOpActivityAction),
    UserStatusIncorrect(ExitIfNoBackStack),
    UncaughtError(PressBackDispatcherAction),
    PasscodeIncorrect(NoOpActivityAction),
    PasscodeRestricted(NoOpActivityAction),
    UserPasscodeIncorrect(NoOpActivityAction),
    SystemError(NoOpActivityAction),
}
