/*
 * Builds a coupon row in code: a vertical LinearLayout with the name at 16 sp above a line holding
 * the formatted discount and the end date.
 */
package uikit

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.coupon.model.Coupon
import com.torlanix.R
import price.PriceFormatter
import java.text.DateFormat
import java.util.Date

/** The coupon screens' UI helper, made on a screen's context: draws a coupon's row in a list. */
class CouponUiHelper(val context: Context?) {
    fun row(coupon: Coupon): View {
        // row requires a non-null context and throws without one.
        val context = context!!
        // The end time is read as milliseconds and shown in the default locale's date style.
        val until = DateFormat.getDateInstance().format(Date(coupon.usingEndDateTime.timeLong))
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 24, 32, 24)
            addView(TextView(context).apply { text = coupon.name; textSize = 16f })
            addView(TextView(context).apply {
                // The discount gets its currency symbol before going into the coupon_list_row
                // string.
                text = context.getString(R.string.coupon_list_row, PriceFormatter.of(coupon.discountPrice).apply { withCurrencySymbol = true }.toString(), until)
            })
        }
    }
}
