/*
 * Handles a click whose kind picks both the target's class and the action. Kind 0 refreshes a
 * hidden sale page's CMS view and kind 1 refreshes a coupon product holder's presenter. Kind 2
 * finishes the free gift detail activity and kind 3 dismisses the quick checkout popup. Anything
 * else passes the clicked view on to a coupon presenter.
 */
package app.cms

import android.view.View
import app.coupon.product.CouponProductFragmentHolder
import app.couponlist.CouponPresenter
import com.torlanix.cms.HiddenSalePageFragment
import com.torlanix.module.promotion.ui.v1.PromoteFreeGiftDetailActivity
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup

class BottomSheetClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as HiddenSalePageFragment).cmsView.refresh()
            1 -> target.asCouponProductFragmentHolder()
            2 -> {
                val activity = target as PromoteFreeGiftDetailActivity
                activity.finish()
            }
            3 -> {
                val fragment = target as QuickCheckoutOrderInfoPopup
                fragment.dismiss()
            }
            else -> (target as CouponPresenter).onViewClick(view)
        }
    }
}

private fun Any.asCouponProductFragmentHolder() {
    val holder = this as CouponProductFragmentHolder
    // The holder's presenter may be null, and then the click does nothing.
    holder.presenter?.refresh()
}
