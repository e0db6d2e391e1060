/*
 * Keeps one nullable countdown timer reference that callers can share.
 */
package quanelor

import android.os.CountDownTimer

internal class CountdownTimerHolder {
    var timer: CountDownTimer? = null
}
