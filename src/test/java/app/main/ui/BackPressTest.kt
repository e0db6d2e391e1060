/*
 * Checks MainActivity's back handling through its OnBackPressedDispatcher, against a ShopBackend
 * started before each test. On the shop home, a first back only shows the leaving toast, and a
 * second one within two seconds finishes the activity. A press after the window lapses counts as a
 * new first press. On any other screen with nothing stacked, back brings the shop home in instead
 * of finishing.
 */
package app.main.ui

import android.os.Looper
import androidx.fragment.app.Fragment
import app.api.ApiServiceLocator
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.shopapp.ShopMainFragmentV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Back in MainActivity (BackPressHandler through backnav.BackNavigationCallback). */
@RunWith(RobolectricTestRunner::class)
class BackPressTest {

    @Before
    fun startBackend() {
        // A new backend for each test; the returned instance is not kept.
        ShopBackend().start()
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aSecondBackWithinTwoSecondsOnTheShopHomeLeavesTheApp() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_frame) is ShopMainFragmentV2)

        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(main.isFinishing)
        assertEquals(main.getString(R.string.leaving_app), ShadowToast.getTextOfLatestToast())
        // Two seconds on, the first press no longer counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(main.isFinishing)

        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun backOnAnotherScreenWithNothingStackedShowsTheShopHome() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A bare Fragment replaces the home without adding to the back stack.
        main.supportFragmentManager.beginTransaction().replace(R.id.content_frame, Fragment()).commitNow()

        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(main.isFinishing)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_frame) is ShopMainFragmentV2)
    }
}
