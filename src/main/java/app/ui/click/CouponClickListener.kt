/*
 * Forwards a click to one of three targets, chosen by an integer kind. For the coupon selector, it
 * copies three things from the view model into the cart manager: the selected primary coupon,
 * every toggle coupon's checked state and the selected secondary coupon. It then sets a Calculate
 * action and goes back. The target must be of the type its kind expects, or the unchecked cast
 * throws a ClassCastException.
 */
package app.ui.click

import android.view.View
import com.torlanix.main.WelcomeOfflineView
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import coupon.CouponWrapper
import shoppingcart.ShoppingCartManager

class CouponClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Kinds 0 and 1 each pick a fixed target type, and every other value, including negatives,
        // falls to the coupon selector branch.
        when (kind) {
            0 -> (target as WelcomeOfflineView).onFirstClick?.invoke()
            1 -> PromotionBasketLayout.handleFirstClick(target as PromotionBasketLayout)
            else -> {
                val fragment = target as CouponSelectorFragment
                val viewModel = fragment.viewModel
                val presenter = viewModel.presenter

                // First selected primary coupon; 0 when none is selected
                val primaryCoupon = (viewModel.couponWrappers.value ?: emptyList())
                    .firstOrNull { it is CouponWrapper.PrimaryCoupon && it.isSelected } as? CouponWrapper.PrimaryCoupon
                if (primaryCoupon != null) {
                    presenter.cartManager().setPrimaryCouponId(primaryCoupon.id)
                } else {
                    presenter.cartManager().setPrimaryCouponId(0L)
                }

                // The map is keyed by coupon id, so a repeated id keeps the last wrapper's checked
                // state, and a null list yields an empty map.
                val toggleStates = HashMap<Long, Boolean>()
                for (wrapper in viewModel.couponWrappers.value ?: emptyList()) {
                    if (wrapper is CouponWrapper.ToggleCoupon) {
                        toggleStates[wrapper.id] = wrapper.isChecked
                    }
                }
                presenter.cartManager().setToggleCouponStates(toggleStates)

                // First selected secondary coupon; 0 when none is selected
                val secondaryCoupon = (viewModel.couponWrappers.value ?: emptyList())
                    .firstOrNull { it is CouponWrapper.SecondaryCoupon && it.isSelected } as? CouponWrapper.SecondaryCoupon
                if (secondaryCoupon != null) {
                    presenter.cartManager().setSecondaryCouponId(secondaryCoupon.id)
                } else {
                    presenter.cartManager().setSecondaryCouponId(0L)
                }

                // All three cart values are written before the Calculate action is set.
                presenter.cartManager().setAction(ShoppingCartManager.Action.Calculate)
                // If the fragment has no activity, no back navigation happens, but the cart
                // manager has already been updated.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
