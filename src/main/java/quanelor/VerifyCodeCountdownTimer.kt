/*
 * Counts down 30 seconds in 1-second steps, reporting the remaining whole seconds as text.
 */
package quanelor

import android.os.CountDownTimer

internal class VerifyCodeCountdownTimer(
    private val onFinish: () -> Unit,
    private val onTick: (String) -> Unit
) : CountDownTimer(30000, 1000) {

    override fun onFinish() {
        onFinish.invoke()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 29,500 ms remaining becomes "29".
        val str = (millisUntilFinished / 1000).toString()
        onTick.invoke(str)
    }
}
