/*
 * Converts dp to pixels; for example, 8 dp at density 2 gives 16 px.
 */
package style

import android.util.DisplayMetrics
import android.util.TypedValue

object DisplayUtils {
    @JvmStatic
    fun dpToPixel(dp: Float, metrics: DisplayMetrics): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
}
