/*
 * Robolectric tests for SalePageListFragment shown in MainActivity's content_frame, reached by
 * navigating a Router route whose query carries categoryId. One ShopBackend serves every test
 * through the companion's lazy value, while each test builds its own MainActivity controller.
 * idle() waits a fixed time rather than for a condition. shown() always reads the fragment
 * currently in content_frame, since clicks on sub-categories, the nav bar and smart tags replace
 * it. Helpers read product titles from adapter items and texts from view children, and they pick
 * entries in the newest AlertDialog's list by label.
 */
package com.torlanix.category

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuItemCompat
import app.api.ApiServiceLocator
import app.productcard2.ProductCardEntity
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.nineyirouter.Router
import com.torlanix.ui.SalePagePromoteBanner
import com.torlanix.views.TorlanixEmptyView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The category list in MainActivity, opened by its route, against the stand-in backend (category.json). */
@RunWith(RobolectricTestRunner::class)
class SalePageListFragmentTest {
    companion object {
        /** One backend for the JVM: the app's GraphQL and cart clients keep the host they first met. */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    /**
     * Kept so a test can stop and restart the activity's lifecycle.
     */
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // Reading backend starts it during the first test only, and later tests reuse it.
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    /**
     * Runs 100 passes of a 20 ms sleep plus a looper idle, so each call takes at least 2 s whether
     * or not work is pending.
     */
    private fun idle() = repeat(100) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

    private fun open(query: String): SalePageListFragment {
        // The route's query, for example categoryId=30, picks the category.
        Router.build("com.torlanix.base.router.args.SalePageListFragment?$query").navigate(activity)
        idle()
        return shown()
    }

    /**
     * Throws if content_frame holds another kind of fragment.
     */
    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as SalePageListFragment

    private fun titles(fragment: SalePageListFragment) = fragment.adapter.items.filterIsInstance<ProductCardEntity>().map { it.title }

    private fun texts(group: android.view.ViewGroup) = (0 until group.childCount).map { (group.getChildAt(it) as TextView).text.toString() }

    /**
     * first() throws if no list entry's toString equals label. The click is made with a view the
     * adapter builds for that index.
     */
    private fun pick(label: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        idle()
    }

    @Test
    fun firstPageThenTheNextUntilTheCategoryEnds() {
        val fragment = open("categoryId=30")
        // The first page holds ten products.
        assertEquals(
            listOf("Linen shirt", "Oxford shirt", "Denim shirt", "Striped shirt", "Flannel shirt", "Polo shirt",
                "Cable sweater", "Cardigan", "Knit vest", "Turtleneck"),
            titles(fragment),
        )
        // The next page adds four, giving 14 in all and ending with Fisherman sweater.
        fragment.loadNextPage()
        idle()
        assertEquals(14, titles(fragment).size)
        assertEquals("Fisherman sweater", titles(fragment).last())
        // All came: no more pages are asked for.
        fragment.loadNextPage()
        idle()
        assertEquals(14, titles(fragment).size)
    }

    @Test
    fun aPageAskedForWhileStoppedIsAskedForAgainOnceStarted() {
        val fragment = open("categoryId=30")
        // The next page is asked for while the activity is stopped. After start and resume it is
        // asked for again, and the total still ends at 14.
        controller.pause().stop()
        fragment.loadNextPage()
        idle()
        controller.start().resume()
        idle()
        fragment.loadNextPage()
        idle()
        assertEquals(14, titles(fragment).size)
    }

    @Test
    fun subCategoriesAndTheNavBarOpenTheirCategoriesLists() {
        val fragment = open("categoryId=30")
        val container = fragment.rootView.findViewById<LinearLayout>(R.id.container_sub_category)
        assertEquals(View.VISIBLE, container.visibility)
        (container.getChildAt(1) as TextView).performClick()
        val subCategories = ((container.getChildAt(2) as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup)
        assertEquals(listOf("Shirts", "Knitwear"), texts(subCategories))
        // The second entry is Knitwear. Its list replaces the fragment with category 34, eight
        // products and Large mode.
        subCategories.getChildAt(1).performClick()
        idle()
        val knitwear = shown()
        assertEquals(34, knitwear.salePageCategoryId)
        assertEquals(8, titles(knitwear).size)
        assertEquals(display.ListMode.Large, knitwear.listMode)
        val navBar = knitwear.navBarView
        assertEquals(listOf("Clothing", " > Knitwear"), texts(navBar))
        // The nav bar's first entry, Clothing, leads back to category 30.
        navBar.getChildAt(0).performClick()
        idle()
        assertEquals(30, shown().salePageCategoryId)
    }

    @Test
    fun sortAndBrandFilterAskTheListAgain() {
        val fragment = open("categoryId=30")
        // Without an order in the route the button still shows what it does.
        assertEquals("Sort", fragment.orderByButton.text.toString())
        fragment.orderByButton.performClick()
        pick("Price: low to high")
        assertEquals("Price: low to high", fragment.orderByButton.text.toString())
        assertEquals("Ribbed beanie", titles(fragment).first())

        // Harbor & Co is ticked in the filter dialog and confirmed. The list reloads with four
        // products, and the button counts one filter.
        fragment.filterButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        val harbor = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == "Harbor & Co" }
        list.performItemClick(list.adapter.getView(harbor, null, list), harbor, harbor.toLong())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("Striped shirt", "Knit polo", "Denim shirt", "Cardigan"), titles(fragment))
        assertEquals("Filter(1)", fragment.filterButton.text.toString())
    }

    @Test
    fun runningPromotionsAndSmartTagsAreShown() {
        val fragment = open("categoryId=30")
        val flipper = fragment.rootView.findViewById<SalePagePromoteBanner>(R.id.shop_brand_view).flipper
        // The offer that ended is left out.
        assertEquals(2, flipper.childCount)
        assertEquals("Offer: Buy 2, get 10% off/Buy 3, get 20% off",
            flipper.getChildAt(0).findViewById<TextView>(R.id.salepage_promote_rules).text.toString())

        val chips = (fragment.smartTagView.getChildAt(0) as android.view.ViewGroup)
        assertEquals(listOf("Shirts", "Warm knits"), texts(chips))
        // The second chip, Warm knits, opens category 34 sorted Newest.
        chips.getChildAt(1).performClick()
        idle()
        assertEquals(34, shown().salePageCategoryId)
        assertEquals("Newest", shown().orderByButton.text.toString())
        assertEquals("Fisherman sweater", titles(shown()).first())
    }

    @Test
    fun aHiddenCategoryShowsTheEmptyView() {
        // Category 33 is hidden, so the empty view is visible and the list is gone.
        val fragment = open("categoryId=33")
        assertEquals(View.VISIBLE, fragment.rootView.findViewById<TorlanixEmptyView>(R.id.salepagelist_empty_img).visibility)
        assertEquals(View.GONE, fragment.recyclerView.visibility)
    }

    @Test
    fun shareSendsTheCategorysLink() {
        val fragment = open("categoryId=31")
        // The options menu is built by hand on a MenuBuilder, and the share provider's action view
        // is clicked. The chooser's EXTRA_INTENT is the send intent, whose text starts with the
        // category name and a newline and ends with the category 31 path.
        val menu = androidx.appcompat.view.menu.MenuBuilder(activity)
        fragment.onCreateOptionsMenu(menu, activity.menuInflater)
        val provider = MenuItemCompat.getActionProvider(menu.findItem(R.id.menu_share)) as ShareActionProvider
        provider.onCreateActionView().performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Shirts\nhttps://"))
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/SalePageCategory/31"))
    }
}
