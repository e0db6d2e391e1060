package couponformat

import android.content.Context
import app.coupon.model.Coupon
import com.torlanix.R
import price.PriceFormatter

/** The coupon detail's texts that are made from a coupon's values. */
class CouponContentFormatter(val context: Context) {
    /** The spending a coupon needs before it applies; none needed says so. */
    fun limitationText(coupon: Coupon?): String {
        val min = coupon?.minPrice
        return if (min == null || min.signum() <= 0) {
            context.getString(R.string.coupon_detail_no_limitation)
        } else {
            context.getString(R.string.coupon_detail_limitation, PriceFormatter.of(min).apply { withCurrencySymbol = true }.toString())
        }
    }
}
