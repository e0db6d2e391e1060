/*
 * Shows StoreStockQueryResultFragment in a bare FragmentActivity with skuId, cityId and optional
 * districtId arguments, waits for its loading view to hide, then reads back the description and
 * the store lines. Each store line is a TextView child of store_stock_list, read in order, as
 * "name: count". City 1 lists two stores, district 102 narrows them to one, and cityId "-99" gives
 * the overseas store.
 */
package storestock

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.api.ApiServiceLocator
import backend.ShopBackend
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The stores' stock of a SKU (StoreStockQueryResultFragment) by city, by district and overseas, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class StoreStockQueryResultTest {
    companion object {
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    /** The screen's description and store lines once it has loaded [args]. */
    private fun show(vararg args: Pair<String, String>): Pair<String, List<String>> {
        // Reading the lazy property starts the backend once, before ApiServiceLocator.init.
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = StoreStockQueryResultFragment().apply { arguments = bundleOf(*args) }
        // commitNow attaches the fragment at once, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val loading = fragment.requireView().findViewById<android.view.View>(R.id.store_stock_loading)
        val end = System.currentTimeMillis() + 10_000
        // Pumps the main looper in 10 ms steps for up to ten seconds; on timeout whatever is on
        // screen is read.
        while (loading.visibility != android.view.View.GONE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        val list = fragment.requireView().findViewById<LinearLayout>(R.id.store_stock_list)
        // Each child of the list is cast to TextView, so a row of any other type fails the test.
        return fragment.requireView().findViewById<TextView>(R.id.store_stock_description).text.toString() to
            (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun aCitysStoresShowWithTheShopsNoteOnStock() {
        val (description, stores) = show("skuId" to "9001", "cityId" to "1")
        assertEquals("Store stock is updated every 30 minutes.", description)
        assertEquals(listOf("Taipei Main: 4", "Taipei East: 0"), stores)
    }

    @Test
    fun aDistrictOrTheOverseasStoresNarrowTheList() {
        assertEquals(listOf("Taipei East: 0"), show("skuId" to "9001", "cityId" to "1", "districtId" to "102").second)
        assertEquals(listOf("Hong Kong: 2"), show("skuId" to "9001", "cityId" to "-99").second)
    }
}
