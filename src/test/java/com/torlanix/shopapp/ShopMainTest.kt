/*
 * Robolectric tests of the brand header on the shop home. home() builds MainActivity, commits a
 * ShopMainFragmentV2, and polls until brand data or the fallback has arrived. Two tests remove one
 * entry from the backend's shop JSON before loading and put it back in a finally block, because
 * the same backend serves every test in the class.
 */
package com.torlanix.shopapp

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.api.ApiServiceLocator
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The shop home in MainActivity's content frame, against the stand-in backend (stubs/backend/brand.json). */
@RunWith(RobolectricTestRunner::class)
class ShopMainTest {
    companion object {
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    @Before
    fun setUp() {
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
    }

    private fun home(): ShopMainFragmentV2 {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = ShopMainFragmentV2()
        activity.supportFragmentManager.beginTransaction().replace(R.id.content_frame, home).commitNow()
        // While neither brand data nor the fallback is present, each round sleeps 20 ms before
        // idling. Once one has arrived, the remaining rounds only idle the looper.
        repeat(100) {
            if (home.customizeBrandData == null && !home.isFallbackShown) Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A further 20 rounds of sleep and idle, about 400 ms, give later responses time to land
        // before views are read.
        repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        return home
    }

    private fun ShopMainFragmentV2.text(id: Int) = rootView.findViewById<TextView>(id)

    @Test
    fun homeShowsTheShopsBrandWithTheMembersPointsThere() {
        val home = home()
        assertEquals(View.VISIBLE, home.rootView.findViewById<View>(R.id.shop_brand_view).visibility)
        assertEquals("Mountain Leaf Tea House", home.text(R.id.shop_brand_name).text.toString())
        // The member's points come out as this label for the shop's brand.
        assertEquals("Leaf points: 120", home.text(R.id.shop_brand_outer_point).text.toString())
        assertEquals(View.GONE, home.rootView.findViewById<View>(R.id.shop_main_loading).visibility)
    }

    @Test
    fun aShopWithoutBrandGetsTheDefaultShop() {
        // Removing brand "2" from customizeBrands leaves the shop with no brand.
        val brands = backend.shop["customizeBrands"].asJsonObject
        val brand = brands.remove("2")
        // The finally restores the entry even when home() throws, so later tests see the full
        // data.
        val home = try { home() } finally { brands.add("2", brand) }
        assertTrue(home.isFallbackShown)
        assertEquals(View.GONE, home.rootView.findViewById<View>(R.id.shop_brand_view).visibility)
        assertEquals(View.VISIBLE, home.rootView.findViewById<View>(R.id.shop_main_default).visibility)
    }

    @Test
    fun theBrandStillShowsWhenItsPointsCantBeHad() {
        val points = backend.shop["outerPoints"].asJsonObject
        // Removing the "mountain-leaf" entry leaves the brand with no points to fetch.
        val leaf = points.remove("mountain-leaf")
        val home = try { home() } finally { points.add("mountain-leaf", leaf) }
        assertEquals("Mountain Leaf Tea House", home.text(R.id.shop_brand_name).text.toString())
        // Only the points line is hidden; the brand name and view stay.
        assertEquals(View.GONE, home.text(R.id.shop_brand_outer_point).visibility)
        assertEquals(View.VISIBLE, home.rootView.findViewById<View>(R.id.shop_brand_view).visibility)
    }
}
