/*
 * Robolectric tests of link routing. KeyboardUtil.openUrl puts https pages into the app's web
 * fragment and hands other schemes to an ACTION_VIEW intent. LoginInfoDialogListener's positive
 * button starts MainActivity routed to that web fragment, with the login URL on the host from
 * shop.webHost.
 */
package com.torlanix.utils

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import app.login.LoginInfoDialogListener
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.web.WebViewWithControlsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeyboardUtilTest {

    @Test
    fun webPageOpensInTheAppsWebScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        KeyboardUtil.openUrl(main, "https://shop.example/news")
        // The fragment transaction runs only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = main.supportFragmentManager.findFragmentById(R.id.content_frame)
        assertTrue(screen is WebViewWithControlsFragment)
        // The page URL reaches the fragment unchanged through its "url" argument.
        assertEquals("https://shop.example/news", screen!!.requireArguments().getString("url"))
    }

    @Test
    fun otherLinksGoToTheAppThatHandlesThem() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        KeyboardUtil.openUrl(main, "tel:0212345678")
        // No idle is needed; the started intent is read straight after the call.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("tel:0212345678", started.dataString)
    }

    @Test
    fun loginInfoOpensTheShopsLoginPageInTheWebScreen() {
        System.setProperty("shop.webHost", "shop.example")
        try {
            // The dialog argument is null, so the listener must not rely on it.
            LoginInfoDialogListener().onClick(null, DialogInterface.BUTTON_POSITIVE)
        } finally {
            // Cleared even if onClick throws, so other tests see no web host.
            System.clearProperty("shop.webHost")
        }
        // Read from the application, since the listener has no activity to start from.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // The route travels as the intent's data string, set to the fragment's class name.
        assertEquals(WebViewWithControlsFragment::class.java.name, started.dataString)
        assertTrue(started.getStringExtra("url")!!.startsWith("https://shop.example/Login/LoginInfo"))
    }
}
