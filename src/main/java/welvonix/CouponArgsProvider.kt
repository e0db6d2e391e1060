/*
 * Builds route args for a coupon tab from the view model's current tag, or from the fragment's
 * default state when the state is null.
 */
package welvonix

import app.coupon.tab.CouponPageType
import com.torlanix.module.coupon.ui.main.WelvoNixFragment

internal class CouponArgsProvider(
    private val tab: CouponPageType,
    private val fragment: WelvoNixFragment
) : () -> Any? {
    override fun invoke(): Any {
        val tag = fragment.viewModel.state.value?.tag ?: fragment.defaultState.tag
        return tab.createArgs(tag)
    }
}
