/*
 * Feeds the trace tabs to a ViewPager2. The page count is the tab count, and the page at a
 * position is the fragment held by that tab's wrapper.
 */
package com.torlanix.trace.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The trace tabs' pages, in the order of [tabs]. */
class TraceListPagerAdapter(
    activity: FragmentActivity,
    private val tabs: List<TraceListTabFragment.FragmentWrapper>,
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = tabs[position].fragment
}
