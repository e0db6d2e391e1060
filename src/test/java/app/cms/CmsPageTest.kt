/*
 * Runs MainActivity under Robolectric with a shared ShopBackend and checks CMS pages end to end:
 * each module's view types and text, loading more rows, taps that track analytics and open
 * screens, favourites, error messages and retry. Pages open through Router or a fragment
 * transaction into content_frame. Because loads finish off the main thread, settle mixes short
 * sleeps with idling the main looper. Helpers walk the visible view tree to read texts or tap one.
 * row scrolls to the first row of a view type and returns its bound item view. signOut clears the
 * stored member code after each test.
 */
package app.cms

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.ApiServiceLocator
import app.main.ui.PreferenceStore
import backend.ShopBackend
import cms.ui.ProductCardItemView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.cms.CustomPageFragment
import com.torlanix.cms.HiddenSalePageFragment
import com.torlanix.cms.views.CmsImageView
import com.torlanix.cms.views.CmsView
import com.torlanix.nineyirouter.Router
import com.torlanix.product.ProductPageActivity
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.staffboard.StaffBoardListFragment
import com.torlanix.web.WebViewWithControlsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.AnalyticsTracker

/** CMS pages in MainActivity, against the stand-in backend (stubs/backend/cms.json). */
@RunWith(RobolectricTestRunner::class)
class CmsPageTest {
    companion object {
        /**
         * lazy starts the backend once for the whole class; all tests share its data.
         */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Touching backend starts it before ApiServiceLocator and the activity are set up.
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        // setup takes the activity through create, start and resume, so its fragment manager can
        // take pages.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun signOut() {
        // An empty member code after each test keeps one test's signed-in member out of the next.
        PreferenceStore().putString("com.login.member.member.code", "")
    }

    /**
     * Always runs all 150 rounds. Each round sleeps 20 ms while done() is false and then idles the
     * main looper, so there is at most about 3 seconds of sleep, and it never fails by itself if
     * done stays false.
     */
    private fun settle(done: () -> Boolean = { false }) {
        repeat(150) {
            if (!done()) Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun customPage(pageId: String): CmsView {
        // Opens the page by its route, then idles once so the fragment is in content_frame before
        // it is looked up.
        Router.build("com.torlanix.cms.CustomPageFragment?pageId=$pageId").navigate(main)
        shadowOf(Looper.getMainLooper()).idle()
        val page = main.supportFragmentManager.findFragmentById(R.id.content_frame) as CustomPageFragment
        // Waits until the adapter has at least one row.
        settle { page.mCmsView.adapter.itemCount > 0 }
        return page.mCmsView
    }

    private fun home(): CmsView {
        val home = ShopMainFragmentV2()
        main.supportFragmentManager.beginTransaction().replace(R.id.content_frame, home).commitNow()
        // cmsView can be null until the fragment's view exists, hence the null-safe wait.
        settle { home.cmsView?.adapter?.let { it.itemCount > 0 } == true }
        return home.cmsView!!
    }

    /**
     * Gathers the text of visible TextViews depth-first, in child order; a hidden view hides its
     * whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The view type of each adapter position, in order.
     */
    private fun CmsView.types() = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }

    /**
     * Returns the item view of the first row of the given type, and throws when no holder for it
     * ever appears.
     */
    private fun CmsView.row(type: Int): View {
        // The position is looked up again each round: a load that ends meanwhile may change the list.
        fun holder() = types().indexOf(type).takeIf { it >= 0 }
            ?.also { recyclerView.scrollToPosition(it) }?.let { recyclerView.findViewHolderForAdapterPosition(it) }
        // Two settle passes allow up to 300 rounds for the row to be scrolled to and bound.
        repeat(2) { settle { holder() != null } }
        return holder()!!.itemView
    }

    @Test
    fun aCustomPageShowsItsModulesWithTheirSalePages() {
        val page = customPage("summer-tea")
        assertEquals("Summer tea festival", page.title)
        // One picture, the text, and a product card C for each of the module's three sale pages.
        assertEquals(listOf(2, 9, 22, 22, 22), page.types())
        // containsAll ignores order and any extra texts, so these three only need to be visible
        // somewhere.
        assertTrue(texts(page).containsAll(listOf("Cold brew all summer long.", "Linen shirt", "NT$890")))
    }

    @Test
    fun theHomeLoadsTheRestOfItsModulesNearItsEnd() {
        val page = home()
        // hasMore is true until the scroll to the last row fetches the rest.
        assertEquals(true, page.adapter.hasMore)
        page.recyclerView.scrollToPosition(page.adapter.itemCount - 1)
        // More than 12 rows means the second batch has arrived.
        settle { page.adapter.itemCount > 12 }
        // The first ten modules came first; the product B, promotion and recommendations after them.
        assertEquals(listOf(0, 7, 6, 6, 3, 8, 9, 10, 14, 15, 18, 20, 13, 11, 26), page.types())
        assertEquals(false, page.adapter.hasMore)
        assertEquals("Free delivery over NT$1,000 this week", texts(page).first())
    }

    @Test
    fun aBannerTapTracksItAndOpensTheShopsPageItLinksTo() {
        val page = home()
        // The type-3 banner row's first child holds the pictures as its children.
        val columns = page.row(3) as ViewGroup
        val grid = columns.getChildAt(0) as ViewGroup
        (grid.getChildAt(1) as CmsImageView).performClick()
        // Brand002 is tracked under the static brand banner's name; its link is a sale page's.
        assertEquals(main.getString(R.string.fa_cms_brand002_static), AnalyticsTracker.events.last().name)
        // nextStartedActivity removes the intent it returns, so a later call sees the next one
        // started.
        val product = shadowOf(main).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, product.component!!.className)
        assertEquals("502", product.getStringExtra("salePageId"))

        (grid.getChildAt(0) as CmsImageView).performClick()
        // The custom page opens through a fragment change, so the looper is idled before
        // content_frame is read.
        settle()
        val opened = main.supportFragmentManager.findFragmentById(R.id.content_frame) as CustomPageFragment
        assertEquals("summer-tea", opened.pageId)
    }

    @Test
    fun aLinkWithABarePercentSignIsOpenedAsGiven() {
        // Here "%of" is no valid escape, and decodeUrl gives the link back unchanged.
        assertEquals("/search?q=50%off", home().adapter.decodeUrl("/search?q=50%off"))
    }

    @Test
    fun aTelephoneBannerIsNotTrackedAndABlogOpensItsLinkInTheWebScreen() {
        val page = home()
        // The event count before the tap lets the test show that the telephone banner adds no
        // event.
        val events = AnalyticsTracker.events.size
        ((page.row(3) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        assertEquals(events, AnalyticsTracker.events.size)
        // The tap starts an activity whose data is the tel: URI exactly as linked.
        assertEquals("tel:0223456789", shadowOf(main).nextStartedActivity.data.toString())

        // Tapping the type-8 blog row opens the web fragment, with the link passed in its
        // arguments.
        page.row(8).performClick()
        settle()
        val web = main.supportFragmentManager.findFragmentById(R.id.content_frame) as WebViewWithControlsFragment
        assertEquals("https://blog.example/summer-leaves", web.requireArguments().getString("url"))
    }

    @Test
    fun aProductTapTracksTheCardAndOpensTheProductPage() {
        val page = customPage("summer-tea")
        // The first type-22 row is the card for the module's first sale page, 501.
        page.row(22).performClick()
        assertEquals(main.getString(R.string.fa_cms_product_c), AnalyticsTracker.events.last().name)
        val product = shadowOf(main).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, product.component!!.className)
        assertEquals("501", product.getStringExtra("salePageId"))
    }

    @Test
    fun theSignedInMembersFavouritesShowOnTheirCards() {
        PreferenceStore().putString("com.login.member.member.code", "M1001")
        val page = customPage("summer-tea")
        // Waits for the favourites to arrive, then settles fully so cards that were already bound
        // redraw with them.
        settle { page.collections.isNotEmpty() }
        settle()
        // M1001 keeps 501 and 503 among the favourites, not 502.
        val hearts = (2..4).map { position ->
            page.recyclerView.scrollToPosition(position)
            // Positions 2 to 4 are the three product cards after the picture and text rows; each
            // is scrolled into view before its holder is read.
            settle { page.recyclerView.findViewHolderForAdapterPosition(position) != null }
            val card = page.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView as ProductCardItemView
            card.findViewById<TextView>(R.id.product_card_fav_button).text.toString()
        }
        // A filled heart for favourites 501 and 503, an empty one for 502.
        assertEquals(listOf("♥", "♡", "♥"), hearts)
    }

    @Test
    fun anEmptyPageAndAnUnknownPageSayWhy() {
        val empty = customPage("empty-page")
        settle()
        // A page with no modules shows the cms_page_empty text.
        assertTrue(texts(empty).contains(main.getString(R.string.cms_page_empty)))

        val unknown = customPage("no-such-page")
        settle()
        // An unknown page shows a message that holds the backend's code, API0002.
        assertTrue(texts(unknown).any { it.contains("API0002") })
    }

    @Test
    fun theStaffBoardFooterOpensItsBrandsBoardsAPageAtATimeAndBackClosesAnOpenBoardFirst() {
        // The type-15 staff board row's footer opens the board list.
        home().row(15).findViewById<TextView>(R.id.cms_staff_board_footer).performClick()
        settle()
        val list = main.supportFragmentManager.findFragmentById(R.id.content_frame) as StaffBoardListFragment
        settle { list.boards.isNotEmpty() }
        // Mountain Leaf's two boards fill the first page; the next page holds none of River Stone's.
        assertEquals(listOf("Weekend linen", "Office summer"), list.boards.map { it.title })
        // A More entry shows while further pages may exist.
        texts(list.requireView()).let { assertTrue(it.contains("More")) }
        clickText(list.requireView(), "More")
        // Waits for the next page's load to end; it brings no boards, and More goes away.
        settle { !list.footerLoader.isLoading }
        assertEquals(2, list.boards.size)
        assertTrue(!texts(list.requireView()).contains("More"))

        clickText(list.requireView(), "Office summer")
        // Tapping a board's title opens its primary panel.
        assertTrue(list.primaryPanel().isShowing)
        // The first back press closes the open panel and leaves the list fragment in
        // content_frame.
        main.onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(!list.primaryPanel().isShowing)
        assertEquals(list, main.supportFragmentManager.findFragmentById(R.id.content_frame))
    }

    @Test
    fun aHiddenPageShowsItsModulesAndItsFailedMessageLoadsItAgain() {
        Router.build("com.torlanix.cms.HiddenSalePageFragment?pageId=members-sale").navigate(main)
        settle()
        val page = main.supportFragmentManager.findFragmentById(R.id.content_frame) as HiddenSalePageFragment
        // Waits until the hidden page's modules are in the adapter before its title is read.
        settle { page.cmsView.adapter.itemCount > 0 }
        assertEquals("Members' private sale", page.cmsView.title)

        // A page that isn't there yet fails; once the shop has it, a tap on the message loads it.
        Router.build("com.torlanix.cms.HiddenSalePageFragment?pageId=later-sale").navigate(main)
        settle()
        val later = main.supportFragmentManager.findFragmentById(R.id.content_frame) as HiddenSalePageFragment
        settle { texts(later.cmsView).any { it.contains("API0002") } }
        // The new page is written straight into the backend's shop data, as a copy of members-sale
        // with another title, so the retry finds it.
        val hidden = backend.shop.getAsJsonObject("cmsPages").getAsJsonObject("hidden")
        hidden.add("later-sale", hidden["members-sale"].deepCopy().asJsonObject.apply { addProperty("Title", "Later sale") })
        // Tapping the error text starts the reload.
        clickText(later.cmsView) { it.contains("API0002") }
        settle { later.cmsView.adapter.itemCount > 0 }
        assertEquals("Later sale", later.cmsView.title)
    }

    private fun clickText(view: View, text: String) = clickText(view) { it == text }

    /**
     * Taps the first visible TextView whose text passes the test, searching depth-first, then
     * idles the main looper; it throws when no view matches.
     */
    private fun clickText(view: View, test: (String) -> Boolean) {
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is TextView && test(v.text.toString()) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(view)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
