package app.coupon.tab

import android.os.Bundle
import androidx.annotation.StringRes
import com.torlanix.R
import com.torlanix.base.router.LoginInterceptor

/**
 * The coupon screen's tabs: the shop's coupons, the member's coupons and their history. [key] is
 * the page key a link names the tab by; [screen] the fragment the tab shows.
 */
enum class CouponPageType(val key: String, val screen: String, @StringRes val title: Int, @StringRes private val loginMessage: Int) {
    CouponList("list", "com.torlanix.module.coupon.ui.list.CouponListFragment", R.string.coupon_tab_list, R.string.coupon_tab_login_list),
    MyCoupon("myecoupon", "com.torlanix.module.coupon.ui.list.CouponListFragment", R.string.coupon_tab_my_coupon, R.string.coupon_tab_login_my_coupon),
    History("ecouponhistory", "com.torlanix.module.coupon.ui.history.CouponHistoryFragment", R.string.coupon_tab_history, R.string.coupon_tab_login_history),
    ;

    /** The tab's screen arguments for coupons of [tag]; the member's tabs are for members only. */
    fun createArgs(tag: String): Bundle = Bundle().apply {
        putString("tag", tag)
        putBoolean("mine", this@CouponPageType == MyCoupon)
        putBoolean(LoginInterceptor.LOGIN_REQUIRED, this@CouponPageType != CouponList)
    }

    /** Asks the member to log in to see this tab. */
    fun getLoginDialogMessageResId(): Int = loginMessage

    companion object {
        /** The member's collected coupons: the my-coupon tab. */
        @JvmField
        val CollectedCouponList = MyCoupon
    }
}
