/*
 * Passes a PasscodeKey.Digit's value to the callback as a string, so a digit 7 becomes "7"; any
 * other key kind throws ClassCastException.
 */
package app.wallet.ui

internal class StringForwardAction(
    private val callback: (String) -> Unit,
    private val holder: PasscodeKey,
) : () -> Unit {
    override fun invoke(): Unit {
        val str = (holder as PasscodeKey.Digit).value.toString()
        callback(str)
    }
}
