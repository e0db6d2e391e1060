/*
 * Robolectric tests for MemberCardManagerActivity against ShopBackend. The test keeps a reference
 * to the backend so it can change card and shop data before acting. setUp stores the signed-in
 * member's code and card id in AppPreferences. open() then builds a fresh activity, and settle()
 * idles until the list or a popup reaches the expected state. rows() and press() reach the list by
 * fixed child positions. In each row, child 0 is the label and child 1 holds the buttons, used as
 * set default (0), move points (1) and unbind (2). popupText() gives the newest dialog's message
 * only while that dialog shows.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiServiceLocator
import backend.ShopBackend
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.AppPreferences

/** The member card manager of the signed-in member, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class MemberCardManagerTest {
    private lateinit var backend: ShopBackend
    private lateinit var activity: MemberCardManagerActivity

    @Before
    fun setUp() {
        backend = ShopBackend().start()
        val app = RuntimeEnvironment.getApplication()
        ApiServiceLocator.init(app)
        // The member must be stored before open(), because each activity is built afterwards.
        AppPreferences(app).sharedPreferences.edit().putString("com.login.member.member.code", "M1001")
            .putLong("com.login.member.member.cardid", 1001).commit()
    }

    private fun open() {
        activity = Robolectric.buildActivity(MemberCardManagerActivity::class.java).setup().get()
    }

    /**
     * Runs up to 1000 passes of an idle followed by a 10 ms sleep, about 10 s at most. It returns
     * as soon as until() holds and does not fail on timeout.
     */
    private fun settle(until: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    /**
     * The list is the first child of the frame.
     */
    private val list get() = activity.findViewById<ViewGroup>(R.id.member_card_manager_frame).getChildAt(0) as RecyclerView

    /**
     * Only rows the RecyclerView has laid out are children, so the checks assume every card fits
     * on screen.
     */
    private fun rows() = (0 until list.childCount).map { ((list.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString() }

    private fun press(row: Int, button: Int) = ((list.getChildAt(row) as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(button).performClick()

    private fun popupText() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun cardsSetTheDefaultMovePointsAndUnbind() {
        open()
        settle { list.childCount == 2 }
        assertEquals(listOf("C1001-A · 1200 points · Default card", "C1001-B · 300 points"), rows())

        // Setting row 1 as default moves card B to the top and stores its code.
        press(1, 0)
        settle { rows().firstOrNull() == "C1001-B · 300 points · Default card" }
        assertEquals("Default card set", ShadowToast.getTextOfLatestToast())
        assertEquals("C1001-B", AppPreferences(activity).sharedPreferences.getString("com.login.member.default.card.code", null))

        // API0001 moves the points and reloads; API0002 (nothing left to move) shows its popup.
        press(1, 1)
        // Moving the points gives B 300 + 1200 = 1500 and leaves A at 0. Row 1 is then A, so the
        // next move has nothing to move.
        settle { rows() == listOf("C1001-B · 1500 points · Default card", "C1001-A · 0 points") }
        assertEquals("Points moved", ShadowToast.getTextOfLatestToast())
        press(1, 1)
        settle { popupText() != null }
        assertEquals("These points can't be moved.", popupText())

        // Unbinding row 1 (card A) leaves one row.
        press(1, 2)
        settle { list.childCount == 1 }
        assertEquals(listOf("C1001-B · 1500 points · Default card"), rows())
    }

    @Test
    fun failedOperationShowsTheBusyPopupAndMaintenanceItsOwn() {
        open()
        settle { list.childCount == 2 }
        // The card is gone by the time it is set: the backend answers API0002.
        backend.cardOf("C1001-B")!!.first["cards"].asJsonArray.remove(1)
        // Row 1 is card B, whose entry was removed from the backend before the press.
        press(1, 0)
        settle { popupText() != null }
        assertEquals(activity.getString(R.string.alert_system_busy), popupText())

        // The maintenance flag is set on the backend, then a new activity opens and shows the
        // maintenance popup.
        backend.shop["memberCardOperationSettings"].asJsonObject.addProperty("isMaintaining", true)
        open()
        settle { popupText() == activity.getString(R.string.member_card_manager_function_maintianing) }
        assertEquals(activity.getString(R.string.member_card_manager_function_maintianing), popupText())
    }

    @Test
    fun withoutASignedInMemberTheNoticeLeaves() {
        // Clearing the preferences removes the member code, so the activity opens with no
        // signed-in member.
        AppPreferences(RuntimeEnvironment.getApplication()).sharedPreferences.edit().clear().commit()
        open()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the notice finishes the activity.
        assertEquals(true, activity.isFinishing)
    }
}
