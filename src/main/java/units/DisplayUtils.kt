/*
 * Converts dp to whole pixels for a context's display.
 */
package units

import android.content.Context
import android.util.TypedValue

object DisplayUtils {
    /**
     * toInt truncates: 1.5 dp at density 1.5 is 2.25, giving 2 px.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
