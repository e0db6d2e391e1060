/*
 * Opens the coupon screen from MainActivity through Router with a pageKey query, then checks which
 * tab each key selects, what that tab shows, and the login prompt that the history tab shows when
 * no member code is stored. open builds the activity and navigates to the screen. It then waits
 * with settle until WelvoNixFragment is in content_frame. settle runs the main looper's queued
 * work and polls its condition, and texts and find walk the view tree for the strings on screen.
 * The ShopBackend is started lazily on the first setUp.
 */
package welvonix

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.ApiServiceLocator
import app.main.ui.PreferenceStore
import backend.ShopBackend
import com.google.android.material.tabs.TabLayout
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.main.WelvoNixFragment
import com.torlanix.module.login.fragments.LoginSimpleFragment
import com.torlanix.nineyirouter.Router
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

/** The coupon screen's tabs, opened by their page key from MainActivity, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class CouponTabsTest {
    companion object {
        /**
         * Kept lazy in the companion object, so the backend starts on first use and is then reused
         * instead of being started again.
         */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    @Before
    fun setUp() {
        // Reading the property here is what starts the backend, before ApiServiceLocator is set
        // up.
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun open(link: String): Pair<MainActivity, WelvoNixFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // If navigate returns false, the test fails here at once rather than timing out in settle.
        assertTrue(Router.build("com.torlanix.module.coupon.ui.main.WelvoNixFragment?$link").navigate(main))
        settle { main.supportFragmentManager.findFragmentById(R.id.content_frame) is WelvoNixFragment }
        return main to main.supportFragmentManager.findFragmentById(R.id.content_frame) as WelvoNixFragment
    }

    /**
     * Runs the main looper's queued work, then sleeps 10 ms, up to 1000 times (about ten seconds)
     * before it gives up with an AssertionError; the sleeps give work on other threads time to
     * post back.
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
     * A view that is not VISIBLE is skipped together with all its children, so only text that is
     * actually shown counts.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Unlike texts, find ignores visibility and returns the first match in depth-first order, or
     * null.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun selected(tabs: TabLayout) = tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString()

    @Test
    fun pageKeysOpenTheirTabsAndACouponOpensItsDetail() {
        // Stores a member code before opening; the second test stores none and gets the login
        // prompt instead.
        PreferenceStore().putString("com.login.member.member.code", "M1001")
        val (main, mine) = open("pageKey=myecoupon")
        assertEquals("My coupons", selected(mine.mTabLayout))
        settle { texts(mine.requireView()).contains("Store gift code") }
        (find(mine.requireView(), "Store gift code")!!.parent as View).performClick()
        assertEquals(CouponDetailActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val (_, history) = open("pageKey=ecouponhistory")
        assertEquals("History", selected(history.mTabLayout))
        settle { texts(history.requireView()).any { it.startsWith("New year coupon · used") } }
        assertTrue(texts(history.requireView()).contains("That is all of your history."))

        // An unknown page key shows the shop's coupons.
        val (_, list) = open("pageKey=nosuchpage")
        assertEquals("Coupons", selected(list.mTabLayout))
        settle { texts(list.requireView()).contains("Spring sale 100 off") }
    }

    @Test
    fun aMembersTabAsksToLogInAndOkFallsBackToTheFirstTab() {
        val (main, screen) = open("pageKey=ecouponhistory")
        // A local function, so each poll looks the dialogs up again; it takes the last shown
        // dialog with that title.
        fun loginDialog() = ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>()
            .lastOrNull { shadowOf(it).title.toString() == "Log in to see your coupon history." }
        settle { loginDialog() != null }
        val dialog = loginDialog()!!
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The login screen opens over the tabs, which fell back to the first.
        settle { main.supportFragmentManager.findFragmentById(R.id.content_frame) is LoginSimpleFragment }
        // screen is the fragment that open returned, and its tab layout should now be back on the
        // first tab, Coupons.
        assertEquals("Coupons", selected(screen.mTabLayout))
    }
}
