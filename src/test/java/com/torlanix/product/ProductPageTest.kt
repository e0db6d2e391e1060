/*
 * Opens ProductPageActivity with a sale page id extra and waits until the first screen's view
 * model has reported the sale page, the recommendations and the back-in-stock SKU ids. It then
 * checks the items of both screens' adapters, the dialogs and the intents started by clicks. setUp
 * starts the shared backend, initialises ApiServiceLocator, stores a member code, resets the
 * process-wide blur-dismiss flag and turns on a feature through the "shop.features" system
 * property. tearDown clears that property, so no other test class sees it.
 */
package com.torlanix.product

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiServiceLocator
import app.common.FeatureFlags
import app.main.ui.PreferenceStore
import app.product.model.ProductLink
import app.product.model.SectionTitleItem
import app.product.model.TextItem
import backend.ShopBackend
import com.torlanix.R
import com.torlanix.base.router.args.LegacyDcWebArgs
import com.torlanix.product.firstscreen.FirstScreenItem
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import com.torlanix.product.secondscreen.ProductSecondScreenFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import productmodel.RelatedItem
import java.time.Duration

/** The product page (ProductPageActivity and its two screens) against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ProductPageTest {
    companion object {
        /** One backend for the JVM: the app's GraphQL and cart clients keep the host they first met. */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend
        ApiServiceLocator.init(app)
        // Favourites and back-in-stock alerts are expected for this member code.
        PreferenceStore().putString("com.login.member.member.code", "M1001")
        // The flag is static state shared by all tests, so a confirmation in one test must not
        // carry over into the next.
        BlurDismissListener.flag.value = false
        // The feature is read from a system property. The staff board row the tests expect depends
        // on it.
        System.setProperty("shop.features", "StaffBoardCoordinate")
    }

    @After
    fun tearDown() {
        System.clearProperty("shop.features")
    }

    private fun open(id: String): ActivityController<ProductPageActivity> {
        // The id is passed as a string, so both numeric ids such as "501" and a code such as
        // "LS501" go through the same extra.
        val intent = Intent(app, ProductPageActivity::class.java).putExtra(ProductPageActivity.ARG_SALE_PAGE_ID, id)
        return Robolectric.buildActivity(ProductPageActivity::class.java, intent).setup()
    }

    /** Runs the main looper until [done] holds (at most ten seconds). */
    private fun idleUntil(done: () -> Boolean) {
        // The deadline is ten seconds of real time. Each round advances the looper's clock by 10
        // ms instead of sleeping.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // done is checked once more, so a timeout fails with "timed out" rather than passing on a
        // stale check.
        assertTrue("timed out", done())
    }

    /**
     * single() fails if the screen is missing or was added twice.
     */
    private fun ProductPageActivity.first() = supportFragmentManager.fragments.filterIsInstance<ProductFirstScreenFragment>().single()
    private fun ProductPageActivity.second() = supportFragmentManager.fragments.filterIsInstance<ProductSecondScreenFragment>().single()
    /**
     * The list is copied so that later changes to the adapter do not alter lists already taken.
     */
    private fun ProductBaseAdapter.items() = delegate.items.toList()

    private fun ProductPageActivity.loaded(): ProductPageActivity = apply {
        val vm = first().viewModel
        // All three values are null until their loads finish. Waiting on all three makes sure both
        // screens have every row before any assertion runs.
        idleUntil { vm._onSalePageRequestFinished.value != null && vm.recommendResultChanged.value != null && vm._subscribedBackInStockSkuIds.value != null }
    }

    @Test
    fun theProductPageShowsTheSalePageItsStaffBoardAndRecommendations() {
        val page = open("501").get().loaded()
        val first = page.first().adapter.items()
        // The top summary is expected to be the first item.
        val top = first[0] as FirstScreenItem
        assertEquals("Linen shirt", top.title)
        assertEquals("NT$890", top.price)
        assertEquals(listOf("//img.example/501-1.jpg", "//img.example/501-2.jpg"), top.imageUrls)
        assertEquals(
            listOf("In stock: 7", "4.7 stars (3 reviews)", "Categories: Shirts / Tops", "Brands: Northfield",
                "Regular delivery every 30/60 days", "#Summer", "In your favourites", "Add-ons: Wool scarf", "Size chart: Shirt sizes"),
            top.lines,
        )
        // The works that show the page, then those wearing its first SKU (50101) by the staff board coordinates.
        val works = first.filterIsInstance<StaffBoardRowItem>().single().works
        // SB11 is listed twice, once for showing the page and once for wearing SKU 50101, so no
        // duplicates are removed across the two sources.
        assertEquals(listOf("SB11", "SB12", "SB11"), works.map { it.id })
        // The item-to-item neighbours WS503 and CT502 by their codes: CT502 is sold out and drops.
        val row = first.filterIsInstance<bk.RelatedItem>().single()
        assertEquals("You may also like", row.result.title)
        assertEquals(listOf(503), row.result.list.map { it.salePageId })
        // The row carries its tracking info, and its recommend type names the item-to-item model.
        assertEquals("I2i", row.result.trackingInfo!!.recommendType)

        val second = page.second().adapter.items()
        // The second screen's section titles are expected in exactly this order, ending with the
        // smart tag's title.
        assertEquals(listOf("Description", "Videos", "Specs", "Links", "Hot sales", "#Summer"), second.filterIsInstance<SectionTitleItem>().map { it.title })
        assertEquals(1, second.filterIsInstance<TextItem>().size)
        // The description's one YouTube link is expected to become a ProductLink item.
        assertEquals(listOf("https://www.youtube.com/watch?v=Xy12ab34cd5"), second.filterIsInstance<ProductLink>().map { it.url })
        val related = second.filterIsInstance<RelatedItem>()
        // The hot sales (on sale, not the page itself), then the smart tag's pages less the restricted 503 (shop.flag off).
        assertEquals(503 to productmodel.ItemType.Normal, related.first().let { it.product.salePageId to it.type })
        assertEquals(502 to productmodel.ItemType.SmartTag, related.last().let { it.product.salePageId to it.type })
        // The raw HTML of the description reaches the adapter unchanged as webContent.
        assertEquals("<p>A light linen shirt for warm days.</p>", page.second().let { (it.contentView as RecyclerView).adapter as product.view.SecondScreenAdapter }.webContent)
    }

    @Test
    fun theMembersBackInStockSkusShowOnTheSoldOutPage() {
        // 502 is sold out, and the member's subscribed SKU shows as an alert line in the summary.
        val top = open("502").get().loaded().first().adapter.items()[0] as FirstScreenItem
        assertTrue("Back-in-stock alert on: Small" in top.lines)
        // No recommendation model knows 502: the row is taken out.
        assertFalse(open("502").get().loaded().first().adapter.items().any { it is bk.RelatedItem })
    }

    @Test
    fun aPageOpenedByItsCodeLoadsItsOwnDetails() {
        // The code "LS501" is expected to load the same details as id 501.
        val top = open("LS501").get().loaded().first().adapter.items()[0] as FirstScreenItem
        assertEquals("Linen shirt", top.title)
        assertTrue("In stock: 7" in top.lines)
    }

    @Test
    fun aPageThatFailsToLoadOffersOnlyToClose() {
        // 599 fails to load. The only way out of the failure dialog is its positive button, which
        // finishes the activity.
        val controller = open("599")
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.startsWith("The product can't be shown"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun aRestrictedProductHidesItsContentUntilTheMemberConfirms() {
        val page = open("503").get()
        // The page must have loaded as well as shown the dialog, or the blur state checked next
        // may not be set yet.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && page.first().viewModel._onSalePageRequestFinished.value != null }
        // While the confirmation is open, FeatureFlags reports the content as blurred. Confirming
        // turns this off and leaves the page open.
        assertTrue(FeatureFlags.instance.isContentBlurred())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(FeatureFlags.instance.isContentBlurred())
        assertFalse(page.isFinishing)
    }

    @Test
    fun secondScreenClicksOpenTheRelatedPageTheVideoTheLinksAndTheZoom() {
        val page = open("501").get().loaded()
        val fragment = page.second()
        val list = fragment.contentView as RecyclerView
        // The RecyclerView is measured 1080 px wide with unbounded height and laid out, so it
        // creates holders for every item. Without this, findViewHolderForAdapterPosition returns
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        val items = fragment.adapter.items()
        // nextStartedActivity removes the intent it returns, so each click's intent is read once,
        // in click order.
        fun click(index: Int): Intent {
            list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
            return shadowOf(page).nextStartedActivity
        }

        val related = click(items.indexOfFirst { it is RelatedItem })
        assertEquals(ProductPageActivity::class.java.name, related.component!!.className)
        // The related item is expected to open another ProductPageActivity for sale page 503
        // through the same id extra.
        assertEquals("503", related.getStringExtra(ProductPageActivity.ARG_SALE_PAGE_ID))
        assertEquals("https://www.youtube.com/watch?v=Xy12ab34cd5", click(items.indexOfFirst { it is ProductLink }).getStringExtra("url"))
        // getParcelableExtra(String) is deprecated from API 33, hence the suppression.
        @Suppress("DEPRECATION")
        fun webArgs(intent: Intent) = intent.getParcelableExtra<LegacyDcWebArgs>(LegacyDcWebArgs::class.java.name)!!
        // This TextItem is the productmodel one, not the app.product.model TextItem counted
        // earlier. Its click opens a web page titled with the product name.
        val link = webArgs(click(items.indexOfFirst { it is productmodel.TextItem }))
        assertEquals("https://shop.example/care/linen", link.url)
        assertEquals("Linen shirt", link.title)
        fragment.requireView().findViewById<View>(R.id.product_second_screen_zoom).performClick()
        // The zoom button opens a web page whose url ends in the sale page id 501.
        assertEquals("https://shop.example/zoom/501", webArgs(shadowOf(page).nextStartedActivity).url)
    }

    @Test
    fun aStaffBoardStyleOpensItsPageOnTheShopsSite() {
        val page = open("501").get().loaded()
        // The holder is built by hand and bound to the first screen's staff-board item, with the
        // adapter delegate's listener, instead of coming from a RecyclerView.
        StaffBoardRowHolder(page).apply {
            listener = page.first().adapter.delegate.staffBoardListener
            bind(page.first().adapter.items().filterIsInstance<StaffBoardRowItem>().single())
        }.itemView.let { (it as android.view.ViewGroup).getChildAt(1).performClick() }
        @Suppress("DEPRECATION")
        val args = shadowOf(page).nextStartedActivity.getParcelableExtra<LegacyDcWebArgs>(LegacyDcWebArgs::class.java.name)!!
        // The url is also the failure message, so a wrong link shows what was opened. SB11 is the
        // first work and the url is expected to carry its cid.
        assertTrue(args.url, args.url.endsWith("/sb/style-detail/?cid=SB11&shopId=2"))
    }
}
