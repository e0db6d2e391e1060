package com.torlanix.brivanor.barcode.einvoicecarrier

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiServiceLocator
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import menu.MemberZoneMenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The member zone's e-invoice carrier row: the code is checked against the carrier format, then saved. */
@RunWith(RobolectricTestRunner::class)
class EInvoiceCarrierTest {
    private lateinit var backend: ShopBackend
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        backend = ShopBackend().start()
        ApiServiceLocator.init(RuntimeEnvironment.getApplication())
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun savedCode() = backend.shop["memberZone"].asJsonObject["members"].asJsonObject["M1001"].asJsonObject["carrierCode"].asString

    /** Opens the member zone and taps its e-invoice carrier row, as the member does. */
    private fun openCarrier(): UpdateEInvoiceCarrierDialog {
        val zone = BrivaNorFragmentV3()
        main.supportFragmentManager.beginTransaction().replace(R.id.content_frame, zone).commitNow()
        idleUntil { zone.adapter.items.isNotEmpty() }
        val list = zone.requireView().findViewById<RecyclerView>(R.id.brivanor_recyclerview)
        val position = zone.adapter.items.indexOfFirst { it is MemberZoneMenuItem && it.kind == MemberZoneMenuItem.Kind.EInvoiceCarrier }
        val holder = zone.adapter.createViewHolder(list, zone.adapter.getItemViewType(position))
        zone.adapter.bindViewHolder(holder, position)
        holder.itemView.performClick()
        idleUntil { main.supportFragmentManager.fragments.any { it is UpdateEInvoiceCarrierDialog } }
        return main.supportFragmentManager.fragments.filterIsInstance<UpdateEInvoiceCarrierDialog>().single()
    }

    private fun UpdateEInvoiceCarrierDialog.submit(code: String) {
        carrierCodeEditText.setText(code)
        requireView().findViewById<View>(R.id.e_invoice_carrier_confirm).performClick()
    }

    private fun UpdateEInvoiceCarrierDialog.error() = requireView().findViewById<TextView>(R.id.e_invoice_carrier_error)

    @Test
    fun aValidCodeIsSavedAndTheFinishedDialogShows() {
        val dialog = openCarrier()
        assertEquals("/ABC1234", dialog.carrierCodeEditText.text.toString())
        dialog.submit(" /XYZ98+- ")
        idleUntil { main.supportFragmentManager.fragments.any { it is FinishedUpdateEInvoiceCarrierDialog } }
        assertNotNull(main.supportFragmentManager.fragments.firstOrNull { it is FinishedUpdateEInvoiceCarrierDialog })
        assertEquals("/XYZ98+-", savedCode())
    }

    @Test
    fun anInvalidCodeShowsTheErrorUntilTheCodeIsFocusedAgainAndNothingIsSent() {
        val dialog = openCarrier()
        dialog.submit("/abc1234")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, dialog.error().visibility)
        assertEquals(main.getString(R.string.set_e_invoice_carrier_error), dialog.error().text.toString())
        assertEquals("/ABC1234", savedCode())
        dialog.carrierCodeEditText.onFocusChangeListener.onFocusChange(dialog.carrierCodeEditText, true)
        assertEquals(View.INVISIBLE, dialog.error().visibility)
        assertNull(main.supportFragmentManager.fragments.firstOrNull { it is FinishedUpdateEInvoiceCarrierDialog })
    }

    @Test
    fun anEmptyCodeRemovesTheCarrier() {
        openCarrier().submit("  ")
        idleUntil { savedCode().isEmpty() }
        assertEquals("", savedCode())
    }
}
