/*
 * One click listener shared by several screens that dispatches on type: 0 presses back on a
 * CouponDetailActivity, 1 sends GoToShoppingCart to a quick-checkout popup, 2 forwards the click
 * to a CouponPresenter, and any other value treats target as a StaffBoardListFragment.
 */
package app.coupon.detail

import android.view.View
import app.couponlist.CouponPresenter
import app.staffboard.PrimaryPanelHideCallback
import app.staffboard.SecondaryPanelHideCallback
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel
import com.torlanix.staffboard.StaffBoardListFragment

class SwitchClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // target must be the class matching type, or the cast throws ClassCastException.
        when (type) {
            0 -> (target as CouponDetailActivity).onBackPressedDispatcher.onBackPressed()

            1 -> (target as QuickCheckoutOrderInfoPopup).handleAction(
                QuickCheckoutViewModel.QuickCheckoutAction.GoToShoppingCart
            )

            2 -> (target as CouponPresenter).onViewClick(v)

            else -> (target as StaffBoardListFragment).apply {
                // An open primary panel is hidden first, then an open secondary one; back goes to
                // backHandler only when both are closed.
                when {
                    primaryPanel().isShowing -> primaryPanel().hide(PrimaryPanelHideCallback(this))
                    secondaryPanel().isShowing -> secondaryPanel().hide(SecondaryPanelHideCallback(this))
                    else -> backHandler().handleBack(null)
                }
            }
        }
    }
}
