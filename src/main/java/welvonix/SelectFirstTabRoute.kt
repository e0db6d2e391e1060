/*
 * Selects the fragment's first tab; if the layout has no tab at index 0, nothing happens and Unit
 * is returned.
 */
package welvonix

import com.torlanix.module.coupon.ui.main.WelvoNixFragment
import com.torlanix.nineyirouter.RouteMeta

internal class SelectFirstTabRoute(private val fragment: WelvoNixFragment) : (RouteMeta) -> Unit {
    override fun invoke(it: RouteMeta) = fragment.mTabLayout.getTabAt(0)?.select() ?: Unit
}
