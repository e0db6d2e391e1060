/*
 * Checks Router with Robolectric activities: a launch link taken from WelcomePageActivity into
 * MainActivity, a route carrying screen info placed on the back stack, an activity route and a
 * fragment route from the application each starting MainActivity, and routes that lead to no
 * screen returning false. Each test builds its own MainActivity and drains the main looper before
 * it asserts on the fragment manager or on the next started activity.
 */
package com.torlanix.nineyirouter

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.WelcomePageActivity
import com.torlanix.web.WebViewWithControlsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import quanelor.VerifyCodeFragmentInfo
import routes.RouteContextSpec

@RunWith(RobolectricTestRunner::class)
class RouterTest {

    /**
     * The route path for the web screen is the fragment's fully qualified class name, used both as
     * a Router path and as the path of a launch link.
     */
    private val web = WebViewWithControlsFragment::class.java.name

    // A granted notification permission keeps the start's one-time request from starting the system's screen.
    private fun main() = Robolectric.buildActivity(MainActivity::class.java)
        .also { shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS) }
        .setup().get()

    @Test
    fun launchLinkOpensItsScreenInMainActivity() {
        val url = "https://shop.example/Login/LoginInfo?&shopId=2"
        // The target is encoded into the url query, so the "?&shopId=2" inside it stays part of
        // the target and does not become a parameter of the outer link.
        val launch = Intent(Intent.ACTION_MAIN, Uri.parse("$web?url=" + Uri.encode(url)))
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java, launch).setup().get()
        // WelcomePageActivity passes its link on by starting an activity, and feeding that intent
        // to MainActivity follows the same path as a cold launch.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
        // Fragment transactions posted during setup run only once the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle()

        val screen = main.supportFragmentManager.findFragmentById(R.id.content_frame) as WebViewWithControlsFragment
        // The fragment's root view is the WebView, and it is expected to have loaded the decoded
        // url.
        assertEquals(url, shadowOf(screen.requireView() as WebView).lastLoadedUrl)
    }

    @Test
    fun routeInfoFromTheCodePutsTheScreenOnTheBackStack() {
        val main = main()
        // The path names the web fragment, yet the back-stack entry is expected to be named after
        // the info passed to withInfo.
        Router.build(web).withInfo(VerifyCodeFragmentInfo).navigate(main)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("VerifyCodeFragment", main.supportFragmentManager.getBackStackEntryAt(0).name)
    }

    @Test
    fun activityRouteStartsItsActivityAndFragmentRouteFromElsewhereStartsMainActivity() {
        val main = main()
        // homeRoute is an activity route: navigate returns true and starts MainActivity with
        // FLAG_ACTIVITY_CLEAR_TOP, which is checked by masking the intent's flags.
        assertTrue(RouteContextSpec.homeRoute().navigate(main))
        val home = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)

        val app = RuntimeEnvironment.getApplication()
        // The application hosts no fragment container, so the fragment route is expected to become
        // an intent to MainActivity with the path as its data and the bundle as its extras.
        Router.build(web).withBundle { it.putString("url", "https://shop.example/") }.navigate(app)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(web, next.data.toString())
        assertEquals("https://shop.example/", next.getStringExtra("url"))
    }

    @Test
    fun routeWithoutScreenOpensNothing() {
        val main = main()
        // There are three ways to fail: a class name that does not load, a class that is not a
        // screen, and a null context. Each one returns false.
        assertFalse(Router.build("com.torlanix.base.router.args.NoSuchScreen").navigate(main))
        assertFalse(Router.build("java.lang.String").navigate(main))
        assertFalse(Router.build(web).navigate(null))
        // Any transaction that was posted by mistake runs here, so the next checks would catch it.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(main).nextStartedActivity)
        // The shop home that MainActivity shows first stays.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_frame) is ShopMainFragmentV2)
    }
}
