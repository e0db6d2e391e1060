/*
 * Drives the search page and the search results inside MainActivity. The search page is put
 * directly into content_frame, and the results are opened through Router with a
 * SearchResultFragmentArgument. Because loading runs off the main thread, each step is followed by
 * settle, which polls the looper until a view-model value or an adapter count reaches what is
 * expected. Helpers walk the view tree to read visible texts, find a view by exact text and
 * collect EditTexts for the filter sheet. System properties set the shop's sort orders, and
 * tearDown clears them.
 */
package com.torlanix.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.api.ApiServiceLocator
import app.salepage.list.SearchOrder
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.nineyirouter.Router
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.SearchResultFragmentArgument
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
import org.robolectric.shadows.ShadowDialog
import search.SearchOrderPrefs
import searchmodel.KeywordItem

/** The search page (hot keywords, suggestions as typed) and the search results, from MainActivity against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    companion object {
        /**
         * The backend is lazy and lives in the companion, so it starts once and all tests share
         * it.
         */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        // Notification permission is granted before MainActivity is built, so its one-time request
        // does not start the system's screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // Two tests set this property. Clearing it keeps their sort orders from leaking into later
        // tests.
        System.clearProperty("shop.searchOrderTypes")
    }

    /**
     * This drains the looper and sleeps 10 ms for up to 1000 rounds, then throws if the condition
     * never held.
     */
    private fun settle(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("the screen did not settle")
    }

    /**
     * Only visible views count, so a hidden subtree adds no strings.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * This is a depth-first search for the first TextView whose whole text equals the given text.
     * It returns null if there is none.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * The EditTexts are collected in child order, so the filter sheet's fields come as min first,
     * then max.
     */
    private fun edits(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { edits(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * This is a getter, so it reads the current fragment on every access, after each navigation.
     */
    private val screen get() = main.supportFragmentManager.findFragmentById(R.id.content_frame)

    private fun searchPage(): SearchPageFragment {
        main.supportFragmentManager.beginTransaction().replace(R.id.content_frame, SearchPageFragment()).commitNow()
        return screen as SearchPageFragment
    }

    /**
     * The Router bundle carries both the argument and the part-number flag. The argument's type is
     * "PartNumber" only for part-number searches and null otherwise.
     */
    private fun results(keyword: String, partNumber: Boolean = false): SearchResultFragment {
        Router.build(SearchResultFragment::class.java.name).withBundle {
            it.putParcelable("com.torlanix.search.result.ARG", SearchResultFragmentArgument(keyword, type = "PartNumber".takeIf { partNumber }))
            it.putBoolean("com.torlanix.extra.isSearchByPartNumber", partNumber)
        }.navigate(main)
        // The screen may not yet be the results fragment, and loadingState starts unset, so only
        // an explicit false counts as loaded.
        settle { (screen as? SearchResultFragment)?.viewModel?.loadingState?.value == false }
        return screen as SearchResultFragment
    }

    /**
     * Only the suggestion rows are kept, not the hot keywords or the history entries.
     */
    private fun SearchPageFragment.suggested() =
        adapter.items.filterIsInstance<KeywordItem>().filter { it.kind == KeywordItem.Kind.Suggest }.map { it.keyword }

    private fun SearchResultFragment.titles() = productAdapter.items.map { it.title }

    @Test
    fun hotKeywordsThenSuggestionsAsTypedAndTheSubmittedKeywordOpensItsResults() {
        // A search query's end must not throw on the network thread (a crash on a device).
        val uncaught = mutableListOf<Throwable>()
        // A handler set at process level catches exceptions thrown on background threads. It is
        // not restored afterwards.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        val page = searchPage()
        // "linen" is one of the hot keywords shown before anything is typed.
        settle { texts(page.requireView()).contains("linen") }
        // false only sets the text, so suggestions are fetched without submitting.
        page.searchView.setQuery("cot", false)
        settle { page.suggested().isNotEmpty() }
        assertEquals(listOf("cotton tee", "cotton", "Cotton tee White"), page.suggested().take(3))
        // Clearing the text takes the suggestions away again; the hot keywords stay.
        page.searchView.setQuery("", false)
        settle { page.suggested().isEmpty() }
        // Five hot keywords remain once the suggestions are gone.
        assertEquals(5, page.adapter.items.size)

        // true submits the query, which is expected to open the results screen.
        page.searchView.setQuery("cotton", true)
        settle { screen is SearchResultFragment }
        val results = screen as SearchResultFragment
        settle { results.viewModel.resultCount.value == 24 }
        assertEquals("24 products", results.countTitle.text.toString())
        // The keyword searched is offered first next time.
        val again = searchPage()
        // The searched keyword adds one history row in front of the five hot keywords.
        settle { again.adapter.items.size == 6 }
        assertEquals(KeywordItem("cotton", KeywordItem.Kind.History), again.adapter.items.first())
        // Any exception thrown on another thread during the test fails it here.
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    @Test
    fun resultsComeAPageAtATimeUntilAllAreThere() {
        // The first page holds 20 of the 24 matches.
        val results = results("cotton tee")
        assertEquals(20, results.productAdapter.itemCount)
        results.onLoadMore()
        settle { results.productAdapter.itemCount == 24 }
        results.onLoadMore()
        // A third load finds nothing more, and the count stays at 24.
        settle { results.viewModel.loadingState.value == false }
        assertEquals(24, results.productAdapter.itemCount)
        // The titles are distinct, so no page was added twice.
        assertEquals(24, results.titles().distinct().size)
        // A pull to refresh starts from the first page again.
        results.onRefresh()
        settle { results.productAdapter.itemCount == 20 }
    }

    @Test
    fun sortOffersTheShopsOrdersAndSearchesAgainInThePickedOne() {
        // "Unknown" is dropped, which leaves two orders in the dialog.
        System.setProperty("shop.searchOrderTypes", "PriceLowToHigh,Unknown,Sales")
        val results = results("cotton tee")
        results.orderByButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog? ?: error("no sort dialog")
        assertEquals(2, dialog.listView.adapter.count)
        // The first entry is PriceLowToHigh, and picking it reloads from the first page of 20.
        dialog.listView.performItemClick(null, 0, 0)
        settle { results.productAdapter.itemCount == 20 && results.viewModel.loadingState.value == false }
        assertEquals(SearchOrder.PriceLowToHigh, results.viewModel.orderBy.value)
        val prices = results.productAdapter.items.map { it.price.toInt() }
        assertEquals(prices.sorted(), prices)
        assertEquals("Price: low to high", results.orderByButton.text.toString())
    }

    @Test
    fun theShopsOrderTypesFallBackToTheDefaultFour() {
        System.setProperty("shop.searchOrderTypes", "Unknown")
        // A list with no known type falls back to the defaults. "newest" in lower case still maps
        // to SearchOrder.Newest.
        assertEquals(SearchOrderPrefs.defaultOrderTypes, SearchOrderPrefs().loadOrderTypes())
        System.setProperty("shop.searchOrderTypes", "newest")
        assertEquals(listOf(SearchOrder.Newest), SearchOrderPrefs().loadOrderTypes())
    }

    @Test
    fun aPriceFilterNarrowsTheResultsAndClearingItShowsAllAgain() {
        val results = results("cotton tee")
        results.filterButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = results.childFragmentManager.findFragmentByTag("filter")!!.requireView()
        val fields = edits(sheet)
        // The sheet's fields show 390 and 690 as hints before anything is typed.
        assertEquals(listOf("390", "690"), fields.map { it.hint.toString() })
        fields[0].setText("500")
        fields[1].setText("600")
        find(sheet, "Apply")!!.performClick()
        // Waiting for a count other than 24 makes sure the filtered search has come back, not the
        // earlier one.
        settle { results.viewModel.loadingState.value == false && results.viewModel.resultCount.value != 24 }
        assertTrue(results.productAdapter.items.all { it.price.toInt() in 500..600 })
        // All the filtered results fit in one page, so the count equals the items shown.
        assertEquals(results.viewModel.resultCount.value, results.productAdapter.itemCount)

        // The sheet's reset clears its fields and searches unfiltered.
        results.filterButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val again = results.childFragmentManager.findFragmentByTag("filter")!!.requireView()
        // On reopening, the sheet shows the bounds applied last time.
        assertEquals(listOf("500", "600"), edits(again).map { it.text.toString() })
        find(again, "Clear")!!.performClick()
        settle { results.viewModel.loadingState.value == false && results.viewModel.resultCount.value == 24 }
        assertEquals(listOf("", ""), edits(again).map { it.text.toString() })
    }

    @Test
    fun aSearchThatFindsNothingOffersTheHotKeywordsAndRecommendedProductsAndAKeywordSearchesAgain() {
        val results = results("umbrella")
        // An empty result fills hotSuggestView with the five hot keywords.
        settle { results.hotSuggestView.childCount == 5 }
        assertEquals(View.VISIBLE, results.emptyLayout.visibility)
        assertEquals("0 products", results.countTitle.text.toString())
        // Below, the products that the shop's word-to-item model recommends for the keyword (not the sold-out tote).
        settle { results.viewModel.recommendResult.value != null }
        assertEquals("Others searched for", results.viewModel.recommendResult.value!!.title)
        assertEquals(listOf("Linen shirt"), results.viewModel.recommendResult.value!!.products.map { it.title })
        // Tapping a hot keyword searches again with it, and the empty layout is hidden once the
        // search finds something.
        find(results.hotSuggestView, "scarf")!!.performClick()
        settle { results.viewModel.resultCount.value == 1 && results.productAdapter.itemCount == 1 }
        assertEquals(listOf("Wool scarf"), results.titles())
        assertEquals(View.GONE, results.emptyLayout.visibility)
    }

    @Test
    fun aPartNumberFindsItsProductAndAQuotedKeywordOnlyTheWholePhrase() {
        // The part number is given in lower case and still finds its product.
        assertEquals(listOf("Cotton tee Olive"), results("ct605", partNumber = true).titles())
        // In quotes, "tee cotton" matches only that exact phrase and finds nothing. Without
        // quotes, the same words match all 24 products.
        assertEquals(0, results("\"tee cotton\"").productAdapter.itemCount)
        assertEquals(24, results("tee cotton").viewModel.resultCount.value)
    }
}
