/*
 * Opens coupon detail screens by their route from MainActivity against a ShopBackend, then checks
 * the visible text, the dialogs, the activities started and, for points, the backend's own data.
 * open navigates, takes the intent that navigation recorded and builds CouponDetailActivity from
 * it. It then settles until some visible text exists and no progress bar shows. settle alternates
 * main-looper idling with short real sleeps. The view walkers skip anything not visible, so hidden
 * text never counts. setUp stores a member code, so every test starts signed in unless it removes
 * that code.
 */
package app.coupon.detail

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.api.ApiServiceLocator
import app.main.ui.PreferenceStore
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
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
import org.robolectric.shadows.ShadowDialog
import routes.RouteContextSpec

/** The coupon detail screen, opened by its route from MainActivity, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class CouponDetailTest {
    companion object {
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    @Before
    fun setUp() {
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        // Tests that remove this code see a signed-out screen, as the last test does.
        PreferenceStore().putString("com.login.member.member.code", "M1001")
    }

    private fun open(couponId: Long): CouponDetailActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(RouteContextSpec.couponDetail(couponId, 0L, "arg_from_other").navigate(main))
        // navigate only records the CouponDetailActivity start on the shadow, so the activity is
        // built from that intent by hand.
        val started = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(CouponDetailActivity::class.java, started).setup().get()
            .also { settle { texts(it).isNotEmpty() && !loading(it) } }
    }

    /**
     * Up to 1000 rounds of idle-then-check with 10 ms sleeps, roughly ten seconds of real waiting,
     * before failing with an AssertionError. The check runs right after each idle, so a condition
     * that is already true returns at once.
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
     * True while any visible ProgressBar remains anywhere in the window.
     */
    private fun loading(activity: Activity) = anyOf(activity.window.decorView) { it is android.widget.ProgressBar }

    /**
     * A hidden view stops the search, so nothing under a GONE or INVISIBLE parent can match.
     */
    private fun anyOf(view: View, test: (View) -> Boolean): Boolean = view.visibility == View.VISIBLE &&
        (test(view) || view is ViewGroup && (0 until view.childCount).any { anyOf(view.getChildAt(it), test) })

    private fun texts(view: Activity): List<String> = texts(view.window.decorView)

    /**
     * Depth-first in child order. A TextView gives its own text and is not descended into, and
     * that includes Button, which extends TextView.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun button(activity: Activity, text: String): Button {
        val found = mutableListOf<Button>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is Button && v.text.toString() == text) found += v
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        // single fails when no visible button, or more than one, carries exactly this text.
        return found.single()
    }

    /**
     * The last AlertDialog shown during the test, whether or not it is still open.
     */
    private fun dialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull()

    private fun press(which: Int) {
        dialog()!!.getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the backend's private shop field by reflection and returns the points on the first
     * card of the first member. The assertions therefore see the server-side balance rather than
     * the screen.
     */
    private fun points() = backend.let { it.javaClass.getDeclaredField("shop").apply { isAccessible = true }.get(it) as com.google.gson.JsonObject }
        .getAsJsonArray("members")[0].asJsonObject.getAsJsonArray("cards")[0].asJsonObject["points"].asInt

    @Test
    fun detailLoadsTheCouponThePointsAndCollectsIt() {
        val screen = open(301)
        assertTrue(texts(screen).contains("Spring sale 100 off"))
        assertTrue(texts(screen).contains("100 off an order of 1,000 or more."))

        button(screen, "Collect coupon").performClick()
        press(DialogInterface.BUTTON_POSITIVE)
        settle { dialog()?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == "Coupon collected" }
        press(DialogInterface.BUTTON_POSITIVE)
        settle { !loading(screen) && texts(screen).contains("Spring sale 100 off") }
        // Collected: the ticket shows and there is nothing more to collect.
        assertFalse(texts(screen).contains("Collect coupon"))
    }

    @Test
    fun exchangingPointsTakesThemFromTheMembersCardAndRefundGivesThemBack() {
        val screen = open(302)
        assertTrue(texts(screen).contains("500 points (you have 1200)"))
        button(screen, "Exchange for 500 points").performClick()
        press(DialogInterface.BUTTON_POSITIVE)
        settle { dialog()?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == "Points exchanged" }
        // 1200 minus the 500-point price leaves 700 on the card.
        assertEquals(700, points())

        // Stay: the coupon loads again, now the member's, with its refund button.
        press(DialogInterface.BUTTON_NEGATIVE)
        settle { !loading(screen) && texts(screen).contains("Refund my points") }
        // Usable online too: using it opens it at once, without the store-only question.
        val shown = ShadowDialog.getShownDialogs().size
        button(screen, "Use coupon").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        assertEquals(CouponOfflineUseActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        button(screen, "Refund my points").performClick()
        press(DialogInterface.BUTTON_POSITIVE)
        // The refund goes back through the backend, so the test waits until the balance reads 1200
        // again.
        settle { points() == 1200 }
    }

    @Test
    fun aHeldCodeCouponShowsItsNormalCouponCodeAndExchangeStore() {
        val screen = open(303)
        assertTrue(texts(screen).contains("GIFT-303"))
        assertTrue(texts(screen).contains("Taipei Main"))
    }

    @Test
    fun usingAHeldStoreCouponAsksFirstThenShowsItForTheCashierSinceTheFirstTime() {
        val screen = open(303)
        button(screen, "Use coupon").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("This coupon can be used in store only. Use it now?", dialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        press(DialogInterface.BUTTON_POSITIVE)
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(CouponOfflineUseActivity::class.java.name, started.component!!.className)
        val use = Robolectric.buildActivity(CouponOfflineUseActivity::class.java, started).setup().get()
        assertTrue(texts(use).containsAll(listOf("Store gift code", "GIFT-303")))
        val shownSince = texts(use).single { it.startsWith("Shown for use since") }

        // Shown again later: the time it was first shown stays.
        Thread.sleep(1100)
        val again = Robolectric.buildActivity(CouponOfflineUseActivity::class.java, started).setup().get()
        assertTrue(texts(again).contains(shownSince))
    }

    @Test
    fun aCouponWithItsOwnPageLinksToItInTheWebScreenAndOneWithoutShowsNoLink() {
        assertFalse(texts(open(302)).contains("More about this coupon"))
        val screen = open(301)
        // The web screen is started as an intent whose data is the web fragment's class name and
        // whose url extra is the page.
        screen.presenter.view.headerLink.performClick()
        val web = shadowOf(screen).nextStartedActivity
        assertEquals(com.torlanix.web.WebViewWithControlsFragment::class.java.name, web.data.toString())
        assertEquals("https://blog.example/spring-sale", web.getStringExtra("url"))
    }

    @Test
    fun aShippingCouponShowsItsShippingMethodAndUpperBound() {
        val screen = open(304)
        assertTrue(texts(screen).contains("Home delivery"))
        // The dollar sign is escaped so Kotlin does not read it as a string template.
        assertTrue(texts(screen).any { it.contains("\$80") })
    }

    @Test
    fun anUnknownCouponShowsTheEmptyViewAndAnEndedOneOffersNoCollect() {
        assertTrue(texts(open(999)).contains("This coupon is no longer available."))
        assertFalse(texts(open(305)).contains("Collect coupon"))
    }

    @Test
    fun collectingTwiceShowsTheBackendsReasonAndSignedOutCollectAsksToLogIn() {
        val screen = open(306)
        val presenter = screen.presenter
        // Calls the presenter directly, twice, skipping the confirm dialog, so the second collect
        // reaches the backend and shows its refusal message.
        presenter.collect(presenter.view.coupon)
        settle { dialog()?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == "Coupon collected" }
        presenter.collect(presenter.view.coupon)
        settle { dialog()?.findViewById<TextView>(android.R.id.message)?.text == "You have already collected this coupon" }

        // Without the member code, the next screen opened is signed out.
        PreferenceStore().remove("com.login.member.member.code")
        val signedOut = open(301)
        button(signedOut, "Collect coupon").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Log in to collect this coupon.", dialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Its OK opens the login screen in the main screen.
        press(DialogInterface.BUTTON_POSITIVE)
        val login = shadowOf(signedOut).nextStartedActivity
        assertEquals(MainActivity::class.java.name, login.component!!.className)
        // The login request reopens MainActivity with the login route's path as its data.
        assertEquals(RouteContextSpec.loginRoute().path, login.data.toString())
    }
}
