/*
 * Reads the screen width in pixels from the context's display metrics anew on each call.
 */
package device

import android.content.Context

/** The screen's size in pixels. */
class ScreenSize private constructor(private val context: Context) {
    fun getWidth(): Int = context.resources.displayMetrics.widthPixels

    companion object {
        @JvmStatic
        fun from(context: Context) = ScreenSize(context)
    }
}
