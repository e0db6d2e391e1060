/*
 * Drives the start-up paths of WelcomePageActivity and MainActivity by setting their inputs
 * directly: system properties, connectivity, stored preferences and the activities' event fields.
 * Each test builds an activity, pushes one condition or event, and then idles the main looper so
 * posted work and button clicks take effect. It then checks dialogs, toasts, the next started
 * intent or whether the activity is finishing. idleUntil serves the tests whose result appears
 * only after several looper passes.
 */
package com.torlanix

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.View
import com.torlanix.base.retrofit.DisplayCodeException
import loadresult.ErrorResult
import org.robolectric.shadows.ShadowToast
import android.widget.TextView
import app.api.ApiServiceLocator
import app.main.ui.AlertEvent
import app.main.ui.ForceLogoutEvent
import app.main.ui.PreferenceStore
import app.main.ui.RefereeBindingEvent
import referral.RefereeBindingResult
import android.content.Intent
import backend.ShopBackend
import com.torlanix.base.views.dialog.AlertDialogFragment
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
import org.robolectric.shadows.ShadowAlertDialog
import android.os.Looper

/** The start-up glue of WelcomePageActivity and MainActivity. */
@RunWith(RobolectricTestRunner::class)
class StartGlueTest {

    /**
     * Alternates idling the main looper with 20 ms sleeps until done() holds or 10 seconds pass.
     * It returns silently on timeout, so callers must assert the condition themselves afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Idling first runs callbacks already posted; the sleep then gives background work
            // time to post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun startShowsTheShopsWelcomeMessageFromTheWebApi() {
        // The backend is started before ApiServiceLocator.init, the same order StartApp uses.
        ShopBackend().start()
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Other start-up dialogs may come first: the notice is among the dialogs shown.
        fun messages() = org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>()
            .map { it.findViewById<TextView>(android.R.id.message)?.text.toString() }
        // messages() re-reads every shown AlertDialog on each poll, so the notice is found
        // wherever it falls among other start-up dialogs. A dialog without a message view yields
        // the text "null".
        idleUntil { "Welcome to our shop!" in messages() }
        assertTrue("Welcome to our shop!" in messages())
    }

    @Test
    fun alertCode105ClosesTheApp() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting the LiveData value directly delivers the event to the activity's observer. Code
        // 105 is the case whose positive button finishes MainActivity.
        main.alertEvents.value = AlertEvent(105, "Closed for maintenance")
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs what the click posted before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun usbDebuggingStopsTheStartWithItsDialog() {
        val app = RuntimeEnvironment.getApplication()
        // This setting makes the device check report USB debugging. It is cleared in finally so no
        // later test sees it, even if the build throws.
        System.setProperty("shop.deviceCheck", "usbDebugging")
        val welcome = try {
            Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        } finally {
            System.clearProperty("shop.deviceCheck")
        }
        // No next activity: the start stops at the dialog instead of going on to MainActivity.
        assertNull(shadowOf(welcome).nextStartedActivity)
        // single() also asserts that exactly one AlertDialogFragment was added.
        val shown = welcome.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single()
        val dialog = shown.dialog as androidx.appcompat.app.AlertDialog
        assertEquals(app.getString(R.string.alert_usb_debugging_error_message),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun offlineStartShowsTheOfflineNoticeAndItsButtonHidesItAndTriesAgain() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val connectivity = shadowOf(manager)
        // The current network is kept before clearing it, so it can be restored for the retry.
        @Suppress("DEPRECATION") val network = manager.activeNetworkInfo
        // With no active network, the welcome page shows its offline layout and notice instead of
        // starting MainActivity.
        connectivity.setActiveNetworkInfo(null)
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        assertNull(shadowOf(welcome).nextStartedActivity)
        assertEquals(View.VISIBLE, welcome.welcomeOfflineView!!.offlineLayout.visibility)
        // An earlier test's start-up notice may still come in: take the offline notice among the dialogs.
        val dialog = org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>()
            .last { it.findViewById<TextView>(android.R.id.message)?.text.toString() == app.getString(R.string.welcome_offline_message) }
        // Connectivity is restored before the click, so the retry that the button triggers finds a
        // network and starts MainActivity.
        connectivity.setActiveNetworkInfo(network)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, welcome.welcomeOfflineView!!.offlineLayout.visibility)
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
    }

    @Test
    fun aWelcomeErrorWithADisplayCodeNamesTheCode() {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        // Discards the intent the welcome page started, if any; this test looks only at toasts.
        shadowOf(welcome).nextStartedActivity
        // A DisplayCodeException's code is placed into the toast text. An ErrorResult with no
        // exception falls back to the data_error string.
        welcome.errors.value = ErrorResult(DisplayCodeException("WEL-C00101"))
        assertEquals("Could not load data (error code WEL-C00101).", ShadowToast.getTextOfLatestToast())
        welcome.errors.value = ErrorResult(null)
        assertEquals(welcome.getString(R.string.data_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun forceLogoutConfirmSignsOutAndStartsAfresh() {
        // A stored member code makes the app signed in, so the forced logout has something to
        // clear.
        PreferenceStore().putString("com.login.member.member.code", "M1001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.forceLogoutEvents.value = ForceLogoutEvent("Signed in on another device")
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Once signed out, memberCode reads back as an empty string, not null.
        assertEquals("", PreferenceStore().memberCode)
        var next = shadowOf(main).nextStartedActivity
        // Intents without a component, such as implicit system requests, are skipped until the
        // app's own restart intent appears.
        while (next.component == null) next = shadowOf(main).nextStartedActivity
        // FLAG_ACTIVITY_CLEAR_TOP makes the restart intent clear any activities stacked above its
        // target.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(main.isFinishing)
    }

    @Test
    fun failedRefereeBindingNamesTheBoundMemberAndTheQueueGoesOnAfterIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var nextShown = false
        // The queued entry only flips nextShown, which shows whether the queue moved on.
        main.dialogQueue.add { nextShown = true }
        // A failed binding result carries the bound member's name and code. The message formats
        // them as "name (code)".
        main.refereeBindingEvents.value = RefereeBindingEvent(RefereeBindingResult(false, null, "Chen Wei", "R77"))
        val dialog = ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("You are already bound to Chen Wei (R77).", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The queued entry must wait while the binding dialog shows. It runs only after dismissal
        // and a looper pass.
        assertFalse(nextShown)
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(nextShown)
    }
}
