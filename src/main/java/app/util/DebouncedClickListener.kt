/*
 * Forwards a click to onDebouncedClick only if the same view had no click in the preceding second.
 */
package app.util

import android.os.SystemClock
import android.view.View

abstract class DebouncedClickListener : View.OnClickListener {
    private val intervalMillis = 1000L

    private val lastClickTimes = HashMap<View, Long>()

    override fun onClick(v: View) {
        val previousClickTime = lastClickTimes[v]
        val currentClickTime = SystemClock.uptimeMillis()
        // The time is stored even for suppressed clicks, so taps at 0, 600 and 1200 ms fire only
        // once.
        lastClickTimes[v] = currentClickTime

        if (previousClickTime == null || currentClickTime - previousClickTime > intervalMillis) {
            onDebouncedClick(v)
        }
    }

    abstract fun onDebouncedClick(v: View)
}
