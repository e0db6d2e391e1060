/*
 * Runs MainActivity under Robolectric against a ShopBackend started anew for each test, and checks
 * the alert dialogs it shows and what their buttons do. Each test either seeds the backend's shop
 * JSON before the activity is built or sets a value on one of the activity's event holders
 * (blurNotifyEvents, mainActionEvents). It then pumps the main looper and reads the dialogs
 * ShadowDialog has recorded. Dialogs that come from a network answer are waited for with
 * idleUntil, while event-driven ones are read at once.
 */
package app.main.ui

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import app.api.ApiServiceLocator
import backend.ShopBackend
import com.google.gson.JsonObject
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import com.torlanix.utils.MainActionType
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

/** MainActivity's alerts and main actions: shop closed from the web API's shop status, the blur login prompt, main actions. */
@RunWith(RobolectricTestRunner::class)
class MainAlertsTest {
    private lateinit var backend: ShopBackend

    @Before
    fun setUp() {
        backend = ShopBackend().start()
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Pumps the main looper until done() holds or 10 seconds pass, sleeping 20 ms between rounds
     * so background answers can post back. The last idle runs anything posted after the final
     * check. On timeout it returns quietly, so the assertion that follows is what reports the
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Keeps only framework android.app.AlertDialog instances among every dialog shown so far;
     * appcompat AlertDialogs, such as the blur prompt below, do not extend that class and are left
     * out.
     */
    private fun alerts() = ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>()

    /**
     * When the dialog has no standard message view, the safe call yields null and toString() turns
     * it into the text "null", so such a dialog never matches a real message.
     */
    private fun android.app.AlertDialog.message() = findViewById<TextView>(android.R.id.message)?.text.toString()

    @Test
    fun aClosedShopsStatusShowsTheShopClosedNoticeWhoseOkEndsTheApp() {
        // Seeded before the activity is built, so the shop status the activity loads already says
        // closed.
        backend.shop.add("shopStatus", JsonObject().apply { addProperty("IsClosed", true) })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val closed = main.getString(R.string.shop_closed)
        idleUntil { alerts().any { it.message() == closed } }
        // single() also asserts that the closed notice was shown exactly once.
        val dialog = alerts().single { it.message() == closed }
        // A non-cancelable notice cannot be dismissed with back or an outside touch, which leaves
        // OK as the only way out.
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The idle lets the click handler run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun anOpenShopShowsNoShopClosedNotice() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The welcome alert is the signal that startup alerts have come in, so the absence check
        // below is not made before the shop status could have been acted on.
        idleUntil { alerts().any { it.message() == "Welcome to our shop!" } }
        assertTrue(alerts().none { it.message() == main.getString(R.string.shop_closed) })
    }

    @Test
    fun theBlurPromptOffersLoginAndItsCancelClosesIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting the event value shows the prompt at once, without a looper pass; it is an
        // appcompat dialog, so it is read through getLatestDialog instead of alerts().
        main.blurNotifyEvents.value = Unit
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(main.getString(R.string.blur_notify_dialog_login_button), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)

    }

    @Test
    fun mainActionsShowTheMemberBarcodeAndOpenTheCarrierScreen() {
        // Stores a member code under the key sign-in uses, before the activity is built, so the
        // barcode action has a member to show.
        PreferenceStore().putString("com.login.member.member.code", "M1001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.mainActionEvents.value = MainActionEvent(MainActionType.ShowMemberBarcode)
        assertEquals(main.getString(R.string.sidebar_item_member_barcode), shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).title)

        main.mainActionEvents.value = MainActionEvent(MainActionType.SetInvoiceCarrier)
        // The carrier dialog is a fragment, and its transaction commits only once the looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.fragments.any { it is UpdateEInvoiceCarrierDialog })
    }
}
