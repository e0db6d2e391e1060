package com.torlanix.trace.pager

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.api.ApiServiceLocator
import backend.ShopBackend
import com.google.android.material.tabs.TabLayout
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.views.TorlanixEmptyView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The trace tabs in MainActivity against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class TraceListTabFragmentTest {
    companion object {
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    @Before
    fun setUp() {
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        System.clearProperty("shop.features")
    }

    private fun open(position: Int?): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = TraceListTabFragment().apply {
            position?.let { arguments = Bundle().apply { putInt("tracePagerSelectedPosition", it) } }
        }
        activity.supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commitNow()
        repeat(100) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        return activity
    }

    /** The texts of the rows in the pager's page at [position]. */
    private fun rowsOf(activity: MainActivity, position: Int): List<String> {
        val pager = activity.findViewById<ViewPager2>(R.id.trace_view_pager)
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView
        val list = page.findViewById<RecyclerView>(R.id.trace_list)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.trace_item_title).text.toString() }
    }

    @Test
    fun favouritesTabListsTheMembersCollection() {
        val activity = open(null)
        val tabs = activity.findViewById<TabLayout>(R.id.trace_tab)
        assertEquals(listOf("Favorites", "History"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("Linen shirt", "Wool scarf"), rowsOf(activity, 0))
    }

    @Test
    fun backInStockTabIsThereOnlyWhereEnabledAndOpensAtItsPosition() {
        System.setProperty("shop.features", "BackInStock")
        val activity = open(2)
        val pager = activity.findViewById<ViewPager2>(R.id.trace_view_pager)
        assertEquals(3, activity.findViewById<TabLayout>(R.id.trace_tab).tabCount)
        assertEquals(2, pager.currentItem)
        assertEquals(listOf("Canvas tote"), rowsOf(activity, 2))
    }

    @Test
    fun historyWithoutLookedAtPagesShowsTheEmptyView() {
        val activity = open(1)
        val page = ((activity.findViewById<ViewPager2>(R.id.trace_view_pager).getChildAt(0) as RecyclerView)
            .findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals(View.VISIBLE, page.findViewById<TorlanixEmptyView>(R.id.trace_empty_view).visibility)
    }
}
