package app.coupon.widget

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** Shows a coupon's code, large and centred, for the member to show at the till. */
class CouponCodeView(context: Context) : AppCompatTextView(context) {
    init {
        gravity = Gravity.CENTER
        textSize = 24f
    }

    fun setCode(code: String) {
        text = code
    }
}
