/*
 * Opens CouponProductFragment in MainActivity through the router with a coupon id, against a
 * ShopBackend. It checks the product list and paging, the guest login prompt and the
 * first-download auto-collect rule. Each test signs in or out by writing the member code
 * preference, then waits with settle, which alternates main-looper idling with 10 ms real sleeps
 * up to 1000 times. held reads the backend's memberCoupons for M1001 directly, so collecting is
 * checked on the server rather than on screen.
 */
package app.coupon.product

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.ApiServiceLocator
import app.main.ui.PreferenceStore
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import com.torlanix.nineyirouter.Router
import coupon.AppComponent
import coupondi.CouponComponentHolder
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

/** A coupon's product list, opened by its route from MainActivity, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class CouponProductTest {
    companion object {
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    @Before
    fun setUp() {
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun signIn(code: String) = PreferenceStore().putString("com.login.member.member.code", code)

    private fun open(couponId: Long): Pair<MainActivity, CouponProductFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(Router.build("com.torlanix.module.coupon.ui.product.CouponProductFragment?coupon_id=$couponId").navigate(main))
        // The content frame may not hold the new fragment right after navigate, so it is looked up
        // only once it appears.
        settle { main.supportFragmentManager.findFragmentById(R.id.content_frame) is CouponProductFragment }
        return main to main.supportFragmentManager.findFragmentById(R.id.content_frame) as CouponProductFragment
    }

    private fun settle(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("the screen did not settle")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only CouponListItem2 rows count; any other row type in the adapter's list is dropped before
     * the titles are taken.
     */
    private fun products(fragment: CouponProductFragment) = fragment.adapter.dataList.filterIsInstance<CouponListItem2>().map { it.itemData.title }

    /**
     * True if any entry in M1001's held list has this ECouponId; throws if the backend has no
     * M1001 entry at all.
     */
    private fun held(couponId: Long) =
        backend.shop["memberCoupons"].asJsonObject["M1001"].asJsonArray.any { it.asJsonObject["ECouponId"].asLong == couponId }

    @Test
    fun aCollectedCouponListsItsCategoriesAndProductsAndAFurtherPageEndsTheList() {
        signIn("M1001")
        val (_, fragment) = open(303)
        settle { products(fragment).size == 4 }
        assertTrue(texts(fragment.requireView()).containsAll(listOf("Store gift code", "All", "4", "Oxford shirt")))
        // The next page starts after the four shown and is empty: nothing is added twice.
        fragment.onLoadMore()
        // A fixed 50 rounds of idling and sleeping, about half a second, with no condition, since
        // an empty next page leaves nothing visible to wait for.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(listOf("Oxford shirt", "Denim shirt"), products(fragment).take(2))
        assertEquals(4, products(fragment).size)
    }

    @Test
    fun collectingAsksAGuestToLogInFirst() {
        // An empty member code makes the screen treat the user as a guest.
        signIn("")
        val (_, fragment) = open(301)
        settle { fragment.useActionButton.text.toString() == "Collect" }
        fragment.useActionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.loginDialog!!.isShowing)
        assertFalse(held(301))
    }

    @Test
    fun aFirstDownloadCouponIsAutoCollectedOnlyWhenItsAutoDrawFlagIsNotSet() {
        signIn("M1001")
        // The store of the app's coupon graph, which lives as long as the process.
        val prefs = (CouponComponentHolder.couponComponent as AppComponent).dependencyProvider.get().prefs.sharedPreferences
        prefs.edit().putBoolean("com.ecoupon.is.firstdownload.can.auto.draw", true).commit()
        val (_, first) = open(306)
        settle { first.useActionButton.text.toString() == "Collect" }
        // Back signed in after the login dialog: the reload collects at once, unless the flag is set.
        first.pendingRefresh = true
        first.onResume()
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // With the flag set, the first reload does not collect and clears the flag, so the second
        // reload does collect.
        assertFalse(held(306))
        assertFalse(prefs.getBoolean("com.ecoupon.is.firstdownload.can.auto.draw", true))

        first.pendingRefresh = true
        first.onResume()
        // Waits on the backend itself, since the collect counts only once the backend holds the
        // coupon.
        settle { held(306) }
    }
}
