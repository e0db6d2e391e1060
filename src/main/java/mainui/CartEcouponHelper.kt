package mainui

import android.app.Activity

/** Whether the screen on top was opened from the shopping cart's e-coupon choice, and by which activity. */
object CartEcouponHelper {
    var fromShoppingCart: Boolean = false
        private set
    var activityName: String? = null
        private set

    @JvmStatic
    fun setup(activity: Activity?, fromShoppingCart: Boolean) {
        this.fromShoppingCart = fromShoppingCart
        activityName = activity?.javaClass?.name
    }
}
