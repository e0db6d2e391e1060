/*
 * Launches MainActivity as a given member and checks the store-pickup status panel: a collapsed
 * bar, an expanded panel and the expand mode stored in AppPreferences. start writes the member
 * code through PreferenceStore before the activity is built. M1002 has an active order, M1001 has
 * none, and an empty code is signed out; mode() then reads "Collapse" with "Expand" after
 * expanding, "Dismiss", or null. settle moves the main looper on in 50 ms steps between checks.
 */
package telrinex

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.ApiServiceLocator
import app.main.ui.PreferenceStore
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.web.WebViewWithControlsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AppPreferences
import java.time.Duration

/** The store-pickup delivery status panel over MainActivity, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class TelriNexStatusTest {
    companion object {
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    @Before
    fun setUp() {
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun start(member: String): MainActivity {
        // Written before the activity is built, so its setup runs with this member.
        PreferenceStore().putString("com.login.member.member.code", member)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Up to 1000 rounds: 50 ms of main-looper time, a check, then a 10 ms real sleep that gives
     * background threads time to answer.
     */
    private fun settle(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("the panel did not settle")
    }

    private fun mode() = AppPreferences.getInstance(RuntimeEnvironment.getApplication()).telriNexExpandMode

    @Test
    fun activeOrderShowsCollapsedThenExpandsWithItsProgress() {
        val main = start("M1002")
        val bar = main.findViewById<View>(R.id.telrinex_expand_view)
        // The bar can show before its title is filled, so the wait also needs non-empty text.
        settle { bar.visibility == View.VISIBLE && main.findViewById<TextView>(R.id.telrinex_title_label).text.isNotEmpty() }
        assertEquals("On its way to the store", main.findViewById<TextView>(R.id.telrinex_title_label).text.toString())
        assertEquals("Collapse", mode())

        // Expanding hides the bar, shows the panel and stores "Expand".
        main.findViewById<View>(R.id.telrinex_expand_icon).performClick()
        val panel = main.findViewById<View>(R.id.telrinex_collapse_view)
        settle { panel.visibility == View.VISIBLE && bar.visibility == View.GONE }
        assertEquals("Expand", mode())
        assertEquals("Pick up 12/18 – 12/24", main.findViewById<TextView>(R.id.telrinex_subtitle).text.toString())
        assertEquals("Order placed", main.findViewById<TextView>(R.id.telrinex_first_status).text.toString())
        val rows = main.findViewById<ViewGroup>(R.id.telrinex_progress_list)
        // Three progress rows: row 1 is the latest step, row 2 the later one.
        assertEquals(3, rows.childCount)
        // The latest step in blue, the later one dimmed, and no arrow after the last one.
        assertEquals(0xFF142280.toInt(), rows.getChildAt(1).findViewById<TextView>(R.id.telrinex_progress_status).currentTextColor)
        assertEquals(0xFF737373.toInt(), rows.getChildAt(2).findViewById<TextView>(R.id.telrinex_progress_status).currentTextColor)
        assertEquals(View.GONE, rows.getChildAt(2).findViewById<View>(R.id.telrinex_progress_arrow).visibility)
        // INVISIBLE rather than GONE: the last row's message keeps its space.
        assertEquals(View.INVISIBLE, rows.getChildAt(2).findViewById<View>(R.id.telrinex_progress_message).visibility)
        assertEquals("Track the parcel", main.findViewById<TextView>(R.id.telrinex_link).text.toString())

        // Expanded, the action button opens the order's page.
        val action = main.findViewById<View>(R.id.telrinex_action)
        // The action button shows only once the expanded panel has settled.
        settle { action.visibility == View.VISIBLE }
        action.performClick()
        settle { main.supportFragmentManager.findFragmentById(R.id.content_frame) is WebViewWithControlsFragment }
        val url = main.supportFragmentManager.findFragmentById(R.id.content_frame)!!.requireArguments().getString("url")!!
        // The url is the failure message; it must hold the order page's path and end with the
        // order group code.
        assertTrue(url, url.contains("/V2/TradesOrder/TelriNex?") && url.endsWith("tradesOrderGroupCode=TG2026121600017"))
    }

    @Test
    fun noActiveOrderDismissesThePanel() {
        val main = start("M1001")
        // Without an active order the stored mode becomes "Dismiss", and both views stay hidden.
        settle { mode() == "Dismiss" }
        assertEquals(View.GONE, main.findViewById<View>(R.id.telrinex_expand_view).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.telrinex_collapse_view).visibility)
    }

    @Test
    fun signedOutClosesThePanel() {
        // Preset to "Expand" so the test shows that a signed-out start clears it to null.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).telriNexExpandMode = "Expand"
        val main = start("")
        shadowOf(Looper.getMainLooper()).idle()
        // The check is on the expand view's parent container.
        assertEquals(View.GONE, (main.findViewById<View>(R.id.telrinex_expand_view).parent as View).visibility)
        assertEquals(null, mode())
    }
}
