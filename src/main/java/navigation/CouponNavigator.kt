package navigation

import android.content.Context
import com.torlanix.nineyirouter.Router

/** Routes to the coupon screens. */
object CouponNavigator {
    /** The shop's coupon list (the coupon tabs on their list). */
    @JvmStatic
    fun goShareCouponListPage(context: Context?) {
        Router.build("com.torlanix.module.coupon.ui.main.WelvoNixFragment?page=list").navigate(context, null)
    }
}
