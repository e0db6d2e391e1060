/*
 * Runs the forgotten-card flow through real screens with ForgottenCardsFlow's helpers: sendCodeTo
 * opens the card manager, follows its button into MainActivity and submits a phone, and each test
 * then works the VerifyCodeFragment's binding. Codes are read from the backend's MemberCardsArea,
 * so a test can type the right code or a wrong one, and can age a code by rewriting its sentAt
 * field. Countdowns move by idling the Robolectric main looper for set durations, while settle
 * waits for screens, popups and visibility changes.
 */
package quanelor

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.api.ApiServiceLocator
import backend.MemberCardsArea
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeExpiredPopup
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import java.time.Duration

/**
 * The forgotten-card flow from the card manager's button: the phone, its verify code (countdowns,
 * sending again, expiry) and the bind screen, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class ForgetMemberCardFlowTest : ForgottenCardsFlow() {
    @Test
    fun phoneAndItsCodeListThePhonesForgottenCards() {
        val verify = sendCodeTo("0912000001")
        assertEquals("Enter the 4-digit code sent to 0912000001", verify.binding.title.text.toString())

        // Types the code the backend recorded for this phone, so the submit succeeds.
        verify.binding.verifyCodeEditText.setText(sentCode("0912000001"))
        verify.binding.submitBtn.performClick()
        settle { screen() is ForgottenMemberCardBindFragment }
        val bind = screen() as ForgottenMemberCardBindFragment
        // The bind screen appears before its list is filled, so a second wait holds until the
        // adapter has both cards; both start selected.
        settle { bind.adapter.itemCount == 2 }
        assertEquals(listOf("F2001-1" to true, "F2001-2" to true), bind.adapter.items.map { it.code to it.isSelected })
    }

    @Test
    fun aWrongCodeShowsItsMessageAndAnExpiredOneItsPopup() {
        val verify = sendCodeTo("0912000002")
        val code = sentCode("0912000002")
        // Any code but the sent one: "1111" when the sent code is "0000", otherwise "0000", so the
        // typed code never matches.
        verify.binding.verifyCodeEditText.setText(if (code == "0000") "1111" else "0000")
        verify.binding.submitBtn.performClick()
        settle { main.supportFragmentManager.findFragmentByTag("NormalCustomPopup") != null }
        val wrong = main.supportFragmentManager.findFragmentByTag("NormalCustomPopup") as DialogFragment
        // The error text sits in the dialog's standard android.R.id.message view.
        assertEquals("Wrong verify code", wrong.requireDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // Dismissed so the popup that follows is found by its own tag.
        wrong.dismiss()

        // The code was sent long ago: older than the shop's valid time.
        backend.area(MemberCardsArea::class.java).codes["0912000002"]!!.addProperty("sentAt", 0L)
        // The right code again; between the two submits only the code's age has changed.
        verify.binding.verifyCodeEditText.setText(code)
        verify.binding.submitBtn.performClick()
        settle { main.supportFragmentManager.findFragmentByTag("VerifyCodeExpiredPopup") != null }
        val popup = main.supportFragmentManager.findFragmentByTag("VerifyCodeExpiredPopup") as VerifyCodeExpiredPopup
        // The popup's TextViews in view order: the expiry message, then the OK label.
        assertEquals(listOf(main.getString(R.string.forget_member_card_verify_code_expired), main.getString(R.string.ok)),
            popup.requireView().findAll<TextView>().map { it.text.toString() })
        // single() also checks the popup has exactly one Button.
        popup.requireView().findAll<Button>().single().performClick()
        settle { main.supportFragmentManager.findFragmentByTag("VerifyCodeExpiredPopup") == null }
        // Closing the popup leaves the user on the verify-code screen to ask for another code.
        assertTrue(screen() is VerifyCodeFragment)
    }

    @Test
    fun resendWaitsForItsCountdownAndStopsAtTheShopsLimit() {
        val verify = sendCodeTo("0912000001")
        val b = verify.binding
        // After 10.5 s of the first countdown the label reads 20 s; 21 s more runs past its end,
        // which hides it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_500))
        assertEquals("Resend code in 20 s", b.notReceiveCountDown.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        assertEquals(View.GONE, b.notReceiveCountDown.visibility)
        // Tapping the hint swaps it for the detail layout holding both ways to ask again.
        b.verifyCodeHint.performClick()
        assertEquals(View.VISIBLE, b.detailLayout.visibility)
        assertEquals(View.GONE, b.hintLayout.visibility)
        assertEquals(View.VISIBLE, b.resendVerifyCodeBtn.visibility)
        assertEquals(View.VISIBLE, b.verifyCodeByVoiceBtn.visibility)

        // Sent again (the second of three): the buttons wait for the second countdown.
        b.resendVerifyCodeBtn.performClick()
        // Resending asks for confirmation in an AlertDialog; its positive button confirms.
        ShadowDialog.getLatestDialog().let { it as androidx.appcompat.app.AlertDialog }.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle { b.stillNotReceiveCountDown.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.resendVerifyCodeBtn.visibility)
        assertEquals(View.GONE, b.verifyCodeByVoiceBtn.visibility)
        // The backend counts sends per phone: the first from sendCodeTo, this one the second.
        assertEquals(2, backend.area(MemberCardsArea::class.java).codes["0912000001"]!!["sends"].asInt)
        // 31 s runs past the second countdown, after which resend is offered again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(View.GONE, b.stillNotReceiveCountDown.visibility)
        assertEquals(View.VISIBLE, b.resendVerifyCodeBtn.visibility)

        // By voice: the third and last send; sending again is no longer offered.
        b.verifyCodeByVoiceBtn.performClick()
        settle { b.stillNotReceiveCountDown.visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        settle { b.verifyCodeByVoiceBtn.visibility == View.VISIBLE }
        // After the third send and its countdown only the voice button returns.
        assertEquals(View.GONE, b.resendVerifyCodeBtn.visibility)
    }

}
