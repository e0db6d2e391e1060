/*
 * Handles two kinds of click, chosen by mode, and casts the three constructor values differently
 * for each. In mode 0, a COLLECT action by a logged-out user opens the fragment's login dialog,
 * and every other case goes to the coupon view model. Any other mode logs a side bar tracking
 * event for the clicked menu entry and then navigates to it.
 */
package app.coupon.product

import android.view.View
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import app.coupon.model.Coupon
import login.LoginState
import common.CommonStrings
import sidebar3.SideBarMenu.SideBarMenuHolder
import sidebar3.SideBarMenu.SideBarNavigator

class SwitchClickListener(private val first: Any?, private val mode: Int, private val second: Any?, private val third: Any?) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val bottomBtnAction = first as CollectStatus
                val fragment = second as CouponProductFragment
                val coupon = third as Coupon
                // Collecting a coupon requires a logged-in user
                if (!LoginState.isLoggedIn() && bottomBtnAction == CollectStatus.COLLECT) {
                    // If loginDialog is null, this click does nothing.
                    fragment.loginDialog?.show()
                } else {
                    fragment.getCouponViewModel().handleBottomButton(coupon)
                }
            }
            else -> {
                val holder = first as SideBarMenuHolder
                val navigator = second as SideBarNavigator
                val itemView = third as View
                // The tracking category is read from a string resource through the clicked view's
                // context. The event is sent before navigating, for the entry at the holder's
                // position, which must be a valid index into items.
                val category = itemView.context.getString(CommonStrings.fa_side_bar_nav_menu)
                val position = holder.position
                val items = holder.items
                navigator.sendTrackingEvent(category, null, items[position].sideBarTitle, null)
                val navigateName = items[holder.position].navigateName
                val bundle = items[holder.position].bundle
                navigator.navigate(holder.position, navigateName, bundle)
            }
        }
    }
}
