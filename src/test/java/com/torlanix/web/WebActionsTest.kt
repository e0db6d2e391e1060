package com.torlanix.web

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import app.api.ApiServiceLocator
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.base.config.AppConfig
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

/** A web page's app actions (app-action:// links) in the web screen. */
@RunWith(RobolectricTestRunner::class)
class WebActionsTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // A new backend is started for each test here rather than shared through a companion.
        ShopBackend().start()
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        // The route class name goes in the URI path and the page URL is percent-encoded into its
        // url query.
        val page = "com.torlanix.base.router.args.LegacyDcWeb?url=" + Uri.encode("https://${AppConfig.getWebHost()}/V2/Page")
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(page))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The content frame's fragment has a WebView as its root view.
     */
    private fun webView() = main.supportFragmentManager.findFragmentById(R.id.content_frame)!!.requireView() as WebView

    @Suppress("DEPRECATION")
    private fun follow(link: String): Boolean = webView().let { shadowOf(it).webViewClient.shouldOverrideUrlLoading(it, link) }

    @Test
    fun openMyTelriNexReplacesTheScreenWithTheStorePickupOrdersPage() {
        // The action starts a new MainActivity routed to MyTelriNex, with a URL carrying the shop
        // id, and finishes the current one.
        assertTrue(follow("app-action://OpenMyTelriNex"))
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("com.torlanix.base.router.args.MyTelriNex", next.dataString)
        assertEquals("https://${AppConfig.getWebHost()}/V2/TradesOrder/TelriNex?shopId=${AppConfig.getShopId()}", next.getStringExtra("url"))
        assertTrue(main.isFinishing)
    }

    @Test
    fun backOnTheFirstPageLeavesTheScreenAndFinishEndsTheActivity() {
        // A plain web link is not intercepted, while an unknown app action is still consumed.
        assertFalse(follow("https://${AppConfig.getWebHost()}/V2/Other"))
        assertTrue(follow("app-action://Unknown"))
        // Back on the first page pops the web screen to the shop home without finishing the
        // activity.
        assertTrue(follow("app-action://Back"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_frame) is ShopMainFragmentV2)
        assertFalse(main.isFinishing)
    }

    @Test
    fun finishEndsTheActivity() {
        assertTrue(follow("app-action://Finish"))
        assertTrue(main.isFinishing)
    }

    @Test
    fun theBridgeAnswersTheAppVersionAndWhetherAPayAppIsInstalled() {
        assertTrue(follow("app-action://GetAppVersion?callback=onVersion"))
        // The callback name from the query wraps a JSON object holding the version.
        assertEquals("onVersion({\"appVersion\":\"1.0.0\"})", shadowOf(webView()).lastEvaluatedJavascript)

        // The property describes the pay app; the package the test installs is its third field.
        System.setProperty("shop.app.PXPay", "px|PX Pay|com.px.pay|")
        try {
            assertTrue(follow("app-action://Check3rdPartyAppStatus?appName=PXPay&callback=onStatus"))
            assertEquals("onStatus({\"appName\":\"PXPay\",\"isInstalled\":false})", shadowOf(webView()).lastEvaluatedJavascript)
            // After the install, the same query reports isInstalled true.
            shadowOf(main.packageManager).installPackage(PackageInfo().apply { packageName = "com.px.pay" })
            follow("app-action://Check3rdPartyAppStatus?appName=PXPay&callback=onStatus")
            assertEquals("onStatus({\"appName\":\"PXPay\",\"isInstalled\":true})", shadowOf(webView()).lastEvaluatedJavascript)
        } finally {
            System.clearProperty("shop.app.PXPay")
        }
    }

    @Test
    fun theHeaderBackActionSetsTheIconAndWhatBackDoes() {
        // Close shows the up icon, and action Nothing makes a back press keep the web screen.
        assertTrue(follow("app-action://HeaderBackAction?icon=Close&action=Nothing"))
        assertTrue(main.supportActionBar!!.displayOptions and androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP != 0)
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_frame) is WebViewWithControlsFragment)

        follow("app-action://HeaderBackAction?icon=Back&action=JsiBack")
        main.onBackPressedDispatcher.onBackPressed()
        // JsiBack turns a back press into history.back() in the page.
        assertEquals("history.back()", shadowOf(webView()).lastEvaluatedJavascript)

        follow("app-action://HeaderBackAction?icon=Nothing&action=NativeBack")
        // Icon Nothing removes the up icon, and NativeBack returns to the shop home.
        assertTrue(main.supportActionBar!!.displayOptions and androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP == 0)
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_frame) is ShopMainFragmentV2)
    }
}
