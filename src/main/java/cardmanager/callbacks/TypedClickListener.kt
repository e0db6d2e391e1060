/*
 * One click listener for two screens, with type choosing how target is cast. Type 0 treats target
 * as a MemberCardManagerActivity and calls onButtonClick. Any other type treats it as a
 * StoreCouponListFragment and switches its main view model to the coupon list page.
 */
package cardmanager.callbacks

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import app.coupon.tab.CouponPageType

internal class TypedClickListener(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = target as MemberCardManagerActivity
                activity.onButtonClick()
            }
            else -> {
                val fragment = target as StoreCouponListFragment
                val welvoNixViewModel = fragment.mainViewModel
                welvoNixViewModel.updateState(CouponPageType.CouponList.key, "Coupon")
            }
        }
    }
}
