package points

import android.content.Context
import com.torlanix.R
import java.math.BigDecimal

/** The point exchange screen's points texts. */
class PointsHelper(val context: Context) {
    /** The member's points. */
    fun balance(points: BigDecimal): String = context.getString(R.string.point_exchange_balance, points.toPlainString())

    /** What a coupon costs in points. */
    fun cost(points: BigDecimal): String = context.getString(R.string.point_exchange_cost, points.toPlainString())
}
