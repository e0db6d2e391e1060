/*
 * Maps TabLayout events to coupon pages. The tab's position indexes the tabs list, and selecting
 * or reselecting a tab both call WelvoNixFragment.showTab, while unselecting does nothing.
 */
package welvonix

import app.coupon.tab.CouponPageType
import com.google.android.material.tabs.TabLayout
import com.torlanix.module.coupon.ui.main.WelvoNixFragment

internal class CouponTabSelectedListener(
    private val fragment: WelvoNixFragment,
    private val tabs: List<CouponPageType>
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {
        // tabs must have an entry for each tab position, or this indexing throws.
        WelvoNixFragment.showTab(tabs[tab.position], fragment)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        WelvoNixFragment.showTab(tabs[tab.position], fragment)
    }
}
