/*
 * Starts BackInStockHelper(activity, salePageId, skuId) with member M1001 stored as signed in,
 * then inspects what follows. That can be a mail prompt when the backend holds no mail for the
 * member, the BackInStockAlert confirm fragment, or an over-limit dialog that leads to
 * TraceListTabFragment. Tests edit the shared backend's shop JSON directly and put it back
 * afterwards, because one backend serves every test in the JVM.
 */
package app.ui.listener

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.api.ApiServiceLocator
import backend.ShopBackend
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import com.torlanix.trace.pager.TraceListTabFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import prefs.AppPreferences
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The back-in-stock mail alert's checks (mail setting, count limit) against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class BackInStockMailTest {
    companion object {
        /** One backend for the JVM: the app's GraphQL and cart clients keep the host they first met. */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // Touching the lazy property starts the backend before anything talks to it.
        backend
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        // The member the backend has signed in, as sign-in keeps it.
        AppPreferences(RuntimeEnvironment.getApplication()).sharedPreferences.edit().putString("com.login.member.member.code", "M1001").commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun idle() = repeat(100) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Returns the live JsonArray, so adding or removing entries changes the backend's data
     * directly.
     */
    private fun alerts(): JsonArray = backend.shop["backInStockAlerts"].asJsonObject["M1001"].asJsonArray

    @Test
    fun withoutAMailAddressOneIsAskedForAndSavedBeforeTheConfirm() {
        val emails = backend.shop["notifyEmails"].asJsonObject
        // remove hands back the member's previous mail entry, which finally puts back.
        val before = emails.remove("M1001")
        try {
            BackInStockHelper(activity, 501, 50102).start()
            idle()
            val ask = ShadowDialog.getLatestDialog() as AlertDialog
            ask.findViewById<EditText>(R.id.back_in_stock_email)!!.setText("new@example.com")
            // The typed address is expected in the backend's notifyEmails before the confirm
            // appears, and the confirm then shows it.
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
            assertEquals("new@example.com", emails["M1001"].asString)
            val confirm = activity.supportFragmentManager.findFragmentByTag("BackInStockAlert")!!.requireView()
            assertEquals("We will mail new@example.com when it is back in stock.",
                confirm.findViewById<TextView>(R.id.back_in_stock_message).text.toString())
        } finally {
            emails.add("M1001", before)
        }
    }

    @Test
    fun aConfirmReCreatedWithTheScreenClosesForTheAlertToBeAskedAgain() {
        // The controller is kept so recreate() can rebuild the activity as a configuration change
        // would.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        BackInStockHelper(controller.get(), 501, 50102).start()
        idle()
        assertEquals(true, controller.get().supportFragmentManager.findFragmentByTag("BackInStockAlert") != null)
        val again = controller.recreate().get()
        idle()
        // The rebuilt activity holds no BackInStockAlert fragment, so the confirm does not survive
        // the rebuild.
        assertEquals(null, again.supportFragmentManager.findFragmentByTag("BackInStockAlert"))
    }

    @Test
    fun atTheLimitTheAlertListIsOfferedInsteadOfTheConfirm() {
        val count = alerts().size()
        // 99 alerts still confirm; the 100th offers the list.
        repeat(99 - count) { alerts().add(JsonObject().apply { addProperty("salePageId", 503); addProperty("skuId", 60000 + it) }) }
        BackInStockHelper(activity, 501, 50102).start()
        idle()
        assertEquals(true, activity.supportFragmentManager.findFragmentByTag("BackInStockAlert") != null)

        alerts().add(JsonObject().apply { addProperty("salePageId", 503); addProperty("skuId", 69999) })
        // A fresh activity whose fragment manager holds no confirm from the first start, so the
        // null check below concerns only this start.
        val atLimit = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        BackInStockHelper(atLimit, 501, 50102).start()
        idle()
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(atLimit.getString(R.string.over_limit_and_goto_management),
            offer.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(null, atLimit.supportFragmentManager.findFragmentByTag("BackInStockAlert"))
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val trace = atLimit.supportFragmentManager.findFragmentById(R.id.content_frame) as TraceListTabFragment
        // The positive button opens the trace list in the content frame with tab position 2
        // selected.
        assertEquals(2, trace.requireArguments().getInt("tracePagerSelectedPosition"))
        // Removes entries from the end until the member is back to the alert count read at the
        // start.
        while (alerts().size() > count) alerts().remove(alerts().size() - 1)
    }
}
