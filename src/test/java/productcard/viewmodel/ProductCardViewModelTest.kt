/*
 * Drives ProductCardViewModel, built by its factory over a ProductCardTracker seeded with five
 * cards, against one ShopBackend shared by all tests, and checks the CardEvent sequences that card
 * actions emit. Each test runs its action through eventsOf, which records one product's events
 * from the view model's events LiveData while pumping the Robolectric main looper until a closing
 * event arrives or ten seconds pass. setUp starts the backend before ApiServiceLocator.init and
 * refreshes the cards on each new view model. Tests then compare event lists, the spec sheet's
 * contents, the repo's item, or the favourite state held in preferences, the view model and the
 * backend.
 */
package productcard.viewmodel

import android.os.Looper
import app.api.ApiServiceLocator
import app.productcard.model.CardEvent
import app.productcard2.ProductCardEntity
import backend.ShopBackend
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.SoldOutActionType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.ProductCardPreferences
import salepage.ProductCardTracker
import java.math.BigDecimal
import java.time.Duration

/** Product cards of the category list (ProductCardTracker) through ProductCardViewModel against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ProductCardViewModelTest {
    companion object {
        /** One backend for the JVM: the app's GraphQL and cart clients keep the host they first met. */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The data source handed to the factory; setUp fills its cards map before the view model is
     * built.
     */
    private val tracker = ProductCardTracker()
    private lateinit var viewModel: ProductCardViewModel

    @Before
    fun setUp() {
        // Reading the lazy property starts the backend on the first test only, and always before
        // ApiServiceLocator.init below.
        backend
        ApiServiceLocator.init(app)
        for (id in listOf(501, 502, 503, 506, 599)) {
            // The five entries differ only in id and title (all in stock, both buttons visible),
            // so the tests' different outcomes for 501, 502, 506 and 599 come from somewhere other
            // than these fields.
            tracker.cards[id] = ProductCardEntity(id, "Page $id", emptyList(), "", BigDecimal.TEN, BigDecimal.TEN,
                isSoldOut = false, isComingSoon = false, isFavButtonVisible = true, isShoppingCartButtonVisible = true)
        }
        viewModel = ProductCardViewModelFactory(app, tracker).create(ProductCardViewModel::class.java)
        viewModel.refreshCards()
    }

    /** Runs the action and the main looper until the product's events end with [last]; returns the events it sent. */
    private fun eventsOf(productId: Int, last: (CardEvent) -> Boolean = { it == CardEvent.Completed }, action: () -> Unit): List<CardEvent> {
        val events = mutableListOf<CardEvent>()
        // The map holds each product's latest event; the identity check (!==) stops the same event
        // object being added again when the map is posted anew for another product.
        viewModel.events.observeForever { map -> map[productId]?.let { if (events.lastOrNull() !== it) events += it } }
        // observeForever delivers the current value at once, which can add an event left over from
        // an earlier action; clearing drops it before this action runs.
        events.clear()
        action()
        val end = System.currentTimeMillis() + 10_000
        // lastOrNull() is null while nothing has arrived, and null != true keeps looping; on
        // timeout the partial list is returned and the caller's assertions fail.
        while (events.lastOrNull()?.let(last) != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        return events
    }

    @Test
    fun addToCartPutsTheOnlySkuIntoTheCart() {
        // Constructs the action, then invokes it; a single-SKU page goes straight to the cart:
        // Loading, the success toast, Success, then Completed.
        val events = eventsOf(503) { AddToCartAction(viewModel, 503)() }
        assertEquals(
            listOf(CardEvent.Loading, CardEvent.Toast(app.getString(R.string.add_cart_success)), CardEvent.Success, CardEvent.Completed),
            events,
        )
    }

    @Test
    fun aSaleWithSkusOpensTheSkuSheetWithItsRegularOrderAndSizeChart() {
        // Index 1 is the event right after the first; the cast fails the test if it is anything
        // but ShowSpec.
        val spec = eventsOf(501) { AddToCartAction(viewModel, 501)() }[1] as CardEvent.ShowSpec
        assertEquals(listOf(30, 60), spec.regularOrder!!.intervalDays)
        assertEquals(7, spec.specChartData!!.id)
        assertEquals(listOf(50101, 50102), spec.salePage.skuPropertySetList.map { it.SaleProductSKUId })
    }

    @Test
    fun soldOutAndUnknownPagesAddNothing() {
        // Sold out without back-in-stock alerts: only the sold-out note.
        assertEquals(CardEvent.Message(app.getString(R.string.btn_label_soldout)), eventsOf(506) { AddToCartAction(viewModel, 506)() }[1])
        // Sold out with back-in-stock alerts and SKUs: the picker, to choose the SKU to be mailed about.
        assertTrue(eventsOf(502) { AddToCartAction(viewModel, 502)() }[1] is CardEvent.ShowSpec)
        // A page the shop doesn't have has no SKU to add.
        assertEquals(CardEvent.Toast(app.getString(R.string.data_error)), eventsOf(599) { AddToCartAction(viewModel, 599)() }[1])
    }

    @Test
    fun aRefreshedCardKeepsItsPagesSoldOutAction() {
        // Calls the repo directly, with 502 for both ids, without going through an action or the
        // looper.
        val item = runBlocking { viewModel.repo.getProductInfoWithoutSalePageGroup(502, 502) }!!
        assertEquals(SoldOutActionType.BACK_IN_STOCK_ALERT, item.productCard.soldOutActionType)
    }

    @Test
    fun aPageNotInTheListsSpecsIsOpenedOnItsOwnPage() {
        // Every ProductCardDataSource member forwards to tracker except getSpecList, which is
        // empty here.
        val noPicker = object : app.productcard.ProductCardDataSource by tracker {
            override fun getSpecList(): List<String> = emptyList()
        }
        // This view model replaces the one from setUp and is not refreshed before the action.
        viewModel = ProductCardViewModelFactory(app, noPicker).create(ProductCardViewModel::class.java)
        assertEquals(CardEvent.OpenSalePage(501, null, com.torlanix.data.model.salepagev2info.SalePageKindDef.Normal),
            eventsOf(501) { AddToCartAction(viewModel, 501)() }[1])
    }

    @Test
    fun favouriteAddAndRemoveReachTheMembersCollection() {
        // Reads member M1001's collection from the backend and turns each id into an Int for
        // comparison.
        fun favourites() = runBlocking { ApiServiceLocator.getMemberCollectionIds(AppConfig.getShopId(), "M1001") }.data!!.map { it.toInt() }
        // Adding a favourite ends with a Message rather than Completed, so that is the stop
        // condition here.
        val added = eventsOf(502, { it is CardEvent.Message }) { viewModel.addFavoriteProduct(502, 502, true) }
        assertEquals(listOf(CardEvent.Message(app.getString(R.string.toast_favorite_add_success))), added)
        assertTrue("502" in ProductCardPreferences(app).favoriteIds)
        assertTrue(viewModel.productCards.items[502]!!.favoriteState.isFavorite)
        // Besides 502, the collection holds 501 and 503, as the check after removal confirms.
        assertEquals(listOf(501, 502, 503), favourites().sorted())

        val removed = eventsOf(502, { it is CardEvent.Toast }) {
            // removeFavoriteCoroutine is a suspend call, so it runs in viewModelScope; eventsOf's
            // looper pumping lets it finish.
            viewModel.viewModelScope.launch { removeFavoriteCoroutine(true, viewModel, 502, 502) }
        }
        assertEquals(listOf(CardEvent.Toast(app.getString(R.string.toast_favorite_cancel))), removed)
        assertFalse("502" in ProductCardPreferences(app).favoriteIds)
        assertFalse(viewModel.productCards.items[502]!!.favoriteState.isFavorite)
        assertEquals(listOf(501, 503), favourites().sorted())
    }
}
