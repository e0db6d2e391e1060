package app.promotion

import android.content.Context
import android.content.SharedPreferences

/** The preferences where the coupon and promotion screens keep what the member has picked. */
class CouponRepository(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("com.torlanix.promotion", Context.MODE_PRIVATE)
}
