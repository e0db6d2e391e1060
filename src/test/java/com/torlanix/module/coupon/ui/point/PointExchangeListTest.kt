/*
 * Opens the points exchange list through its router route from a signed-in MainActivity and waits
 * for ShopBackend's data to reach the screen. It then checks the member's points and the coupons
 * offered, and that tapping a coupon starts the coupon detail screen marked as coming from the
 * points exchange. Both helpers walk the window's view tree: one gathers every text, the other
 * finds the row that holds a label so that row can be clicked.
 */
package com.torlanix.module.coupon.ui.point

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.ApiServiceLocator
import app.main.ui.PreferenceStore
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.nineyirouter.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The point exchange list, opened by its route from MainActivity, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class PointExchangeListTest {
    companion object {
        /**
         * Lazy, so the first read starts the server and every later read in this class returns
         * that same instance.
         */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    /**
     * Walks the tree depth-first in child order. A TextView gives its own text, a ViewGroup joins
     * its children's lists, and any other view gives nothing, so a row with a title and a price
     * yields both strings in that order.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Parents are checked before children, so this returns the nearest group that directly holds a
     * TextView with exactly this text. The click then lands on the row rather than on its label.
     * Returns null when no group matches.
     */
    private fun find(view: View, text: String): View? = when {
        view is ViewGroup && (0 until view.childCount).any { (view.getChildAt(it) as? TextView)?.text?.toString() == text } -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun listsTheCouponsForPointsWithTheMembersPointsAndOpensOne() {
        // Read only to trigger the lazy start, so the server is up before the API locator is set
        // up.
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        PreferenceStore().putString("com.login.member.member.code", "M1001")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(Router.build("com.torlanix.base.router.args.CouponPointExchangeListActivity").navigate(main))
        // Robolectric records started activities but does not launch them, so the intent from the
        // route is taken from MainActivity's shadow and built here.
        val screen = Robolectric.buildActivity(CouponPointExchangeListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val root = screen.window.decorView
        // Each pass runs the main thread's posted work, then sleeps so background responses can
        // post theirs. There are at most 300 passes.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (texts(root).contains("Store gift code") && texts(root).any { it.startsWith("You have") }) return@repeat
            Thread.sleep(10)
        }
        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("You have 1200 points", "Points for a 200 off coupon", "500 points", "Store gift code", "300 points")))
        assertFalse(shown.contains("Spring sale 100 off"))

        find(root, "Points for a 200 off coupon")!!.performClick()
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(CouponDetailActivity::class.java.name, detail.component!!.className)
        // The value goes through toString, so the check holds whether the extra was put as an Int
        // or a Long.
        assertEquals(302L, detail.extras!!.get("coupon_id").toString().toLong())
        assertEquals("arg_from_point_exchange", detail.extras!!.getString("from"))
    }
}
