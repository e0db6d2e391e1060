package androidx.compose.material

import android.view.View

/** The app's dp-to-pixel conversion for views. */
object e_2 {
    /** [dp] in pixels on [view]'s display, rounded. */
    @JvmStatic
    fun a(view: View, dp: Float): Int = (dp * view.resources.displayMetrics.density + 0.5f).toInt()
}
