package utils

import android.util.DisplayMetrics
import android.util.TypedValue

object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Float, metrics: DisplayMetrics): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
}
