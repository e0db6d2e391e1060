/*
 * Sets up a fragment route so its fragment goes into the coupon_main_fl container under the given
 * tag.
 */
package welvonix

import couponmodule.WelvoNixRes
import app.routing.fragment.FragmentArgsBuilder

internal class CouponFragmentArgs(private val tag: String) : (FragmentArgsBuilder) -> Unit {
    override fun invoke(it: FragmentArgsBuilder) {
        it.containerId = WelvoNixRes.coupon_main_fl
        it.tag = tag
    }
}
