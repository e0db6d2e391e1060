/*
 * Holds the coupon page state as nullable LiveData. updateState maps a page key and tag to a
 * CouponUiState and sets it.
 */
package welvonix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.coupon.tab.CouponPageType
import app.coupon.tab.CouponUiState

class WelvoNixViewModel : ViewModel() {
    val state = MutableLiveData<CouponUiState?>()

    fun updateState(pageKey: String?, tag: String?) {
        // Any other key, null included, falls back to CouponList; for example "foo" gives
        // CouponList.
        val page = when (pageKey) {
            "list" -> CouponPageType.CouponList
            "myecoupon" -> CouponPageType.MyCoupon
            "ecouponhistory" -> CouponPageType.History
            else -> CouponPageType.CouponList
        }
        // A null tag becomes "ecoupon".
        state.value = CouponUiState(
            page = page,
            tag = tag ?: "ecoupon"
        )
    }
}
