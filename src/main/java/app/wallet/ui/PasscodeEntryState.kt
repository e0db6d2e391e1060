package app.wallet.ui

/** The passcode keypad: its twelve keys (digits, a blank, delete) and what a digit or delete does. */
class PasscodeEntryState(
    val onDigit: (String) -> Unit,
    val onDelete: () -> Unit,
) {
    val keys: List<PasscodeKey> =
        (1..9).map { PasscodeKey.Digit(it) } + listOf(PasscodeKey.BlankKey.instance, PasscodeKey.Digit(0), PasscodeKey.DeleteKey.instance)
}
