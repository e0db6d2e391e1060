package display

import android.content.Context
import utils.DisplayUtils

/** Density-independent sizes on a context's screen. */
object DensityUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = DisplayUtils.dpToPx(dp, context.resources.displayMetrics)
}
