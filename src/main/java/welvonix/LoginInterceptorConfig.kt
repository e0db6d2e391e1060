/*
 * Sets the login interceptor's onIntercepted handler to a LoginRequiredDialog for this tab.
 */
package welvonix

import app.coupon.tab.CouponPageType
import app.routing.intercept.InterceptInfoBuilder
import com.torlanix.module.coupon.ui.main.WelvoNixFragment

internal class LoginInterceptorConfig(
    private val tab: CouponPageType,
    private val fragment: WelvoNixFragment
) : (InterceptInfoBuilder) -> Unit {
    override fun invoke(it: InterceptInfoBuilder) {
        it.handlers.onIntercepted = LoginRequiredDialog(tab, fragment)
    }
}
