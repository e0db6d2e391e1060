package display

import android.util.DisplayMetrics
import android.util.TypedValue

object DisplayUtils {
    /** [dp] in pixels of [metrics], rounded. */
    @JvmStatic
    fun dpToPx(dp: Float, metrics: DisplayMetrics): Int =
        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics))

    /** [sp] in pixels of [metrics]. */
    @JvmStatic
    fun spToPx(sp: Float, metrics: DisplayMetrics): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics)
}
