/*
 * Assembles a coupon route: CouponFragmentArgs sets the container and tag, CouponArgsProvider
 * computes the args, and a LoginInterceptor entry gets its handler from LoginInterceptorConfig.
 */
package welvonix

import app.coupon.tab.CouponPageType
import app.routing.InfoBuilder
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.module.coupon.ui.main.WelvoNixFragment

internal class CouponRouteConfig(
    private val tag: String,
    private val tab: CouponPageType,
    private val fragment: WelvoNixFragment
) : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) {
        builder.fragment(CouponFragmentArgs(tag))
        // The provider is passed as a function, not a value, so the tag it reads comes from the
        // state at the time the builder calls it.
        builder.args(CouponArgsProvider(tab, fragment))
        builder.withInterceptInfo(
            LoginInterceptor::class, LoginInterceptorConfig(tab, fragment)
        )
    }
}
