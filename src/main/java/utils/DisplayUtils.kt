package utils

import android.util.DisplayMetrics
import android.util.TypedValue
import app.main.ui.AppContextHolder

object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Float, metrics: DisplayMetrics): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()

    /** A dimension resource of the app in whole pixels. */
    @JvmStatic
    fun dimenToPx(resId: Int): Int = AppContextHolder.context.resources.getDimensionPixelSize(resId)
}
