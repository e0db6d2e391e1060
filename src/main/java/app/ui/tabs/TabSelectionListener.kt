/*
 * Keeps a container's content view showing the page for the selected tab, and tells TabItemView
 * custom views when they are selected or unselected; reselecting a tab does nothing.
 */
package app.ui.tabs

import com.google.android.material.tabs.TabLayout
import tabviews.TabContainer
import tabviews.TabItemView

class TabSelectionListener(val container: TabContainer) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        (tab.customView as? TabItemView)?.onSelected()
        val position = tab.position
        try {
            val page = container.pages[position]
            val contentView = container.contentView
            // With no content view, no page is shown; otherwise the old views are removed before
            // the new page is added, so the content view holds only that page.
            if (contentView != null) {
                contentView.removeAllViews()
                contentView.addView(page)
            }
        } catch (e: IndexOutOfBoundsException) {
            // A tab without a page leaves the content unchanged.
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        (tab.customView as? TabItemView)?.onUnselected()
    }
}
