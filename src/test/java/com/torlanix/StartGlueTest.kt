package com.torlanix

import android.content.DialogInterface
import android.provider.Settings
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

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun startShowsTheShopsWelcomeMessageFromTheWebApi() {
        ShopBackend().start()
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Welcome to our shop!", dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun alertCode105ClosesTheApp() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.alertEvents.value = AlertEvent(105, "Closed for maintenance")
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun usbDebuggingStopsTheStartWithItsDialog() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Global.putInt(app.contentResolver, Settings.Global.ADB_ENABLED, 1)
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        assertNull(shadowOf(welcome).nextStartedActivity)
        val shown = welcome.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single()
        val dialog = shown.dialog as androidx.appcompat.app.AlertDialog
        assertEquals(app.getString(R.string.alert_usb_debugging_error_message),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun forceLogoutConfirmSignsOutAndStartsAfresh() {
        PreferenceStore().putString("com.login.member.member.code", "M1001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.forceLogoutEvents.value = ForceLogoutEvent("Signed in on another device")
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", PreferenceStore().memberCode)
        var next = shadowOf(main).nextStartedActivity
        while (next.component == null) next = shadowOf(main).nextStartedActivity
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(main.isFinishing)
    }

    @Test
    fun failedRefereeBindingNamesTheBoundMemberAndTheQueueGoesOnAfterIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var nextShown = false
        main.dialogQueue.add { nextShown = true }
        main.refereeBindingEvents.value = RefereeBindingEvent(RefereeBindingResult(false, null, "Chen Wei", "R77"))
        val dialog = ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("You are already bound to Chen Wei (R77).", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(nextShown)
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(nextShown)
    }
}
