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
class ForgetMemberCardFlowTest {
    /** A new one for each test: binding changes its cards. */
    private lateinit var backend: ShopBackend

    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        backend = ShopBackend().start()
        val app = RuntimeEnvironment.getApplication()
        ApiServiceLocator.init(app)
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        AppPreferences(app).sharedPreferences.edit().putString("com.login.member.member.code", "M1001")
            .putLong("com.login.member.member.cardid", 1001).commit()
    }

    private fun settle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("the screen did not settle")
    }

    private fun screen(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.content_frame)

    /** The card manager's find-forgotten-cards button opens the phone screen in MainActivity. */
    private fun openPhoneScreen(): ForgetMemberCardFragment {
        val manager = Robolectric.buildActivity(MemberCardManagerActivity::class.java).setup().get()
        manager.findViewById<ViewGroup>(R.id.member_card_manager_frame).rootView.findAll<Button>()
            .first { it.text == manager.getString(R.string.member_card_manager_find_forgotten_cards) }.performClick()
        val intent = shadowOf(manager).nextStartedActivity
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle { screen() is ForgetMemberCardFragment }
        return screen() as ForgetMemberCardFragment
    }

    /** Sends a code to [phone] from the phone screen; the verify-code screen follows. */
    private fun sendCodeTo(phone: String): VerifyCodeFragment {
        val phoneScreen = openPhoneScreen()
        phoneScreen.requireView().findAll<EditText>().single().setText(phone)
        phoneScreen.requireView().findAll<Button>().single().performClick()
        settle { screen() is VerifyCodeFragment }
        return screen() as VerifyCodeFragment
    }

    private fun sentCode(phone: String) = backend.area(MemberCardsArea::class.java).codes[phone]!!["code"].asString

    @Test
    fun phoneAndItsCodeListThePhonesForgottenCards() {
        val verify = sendCodeTo("0912000001")
        assertEquals("Enter the 4-digit code sent to 0912000001", verify.binding.title.text.toString())

        verify.binding.verifyCodeEditText.setText(sentCode("0912000001"))
        verify.binding.submitBtn.performClick()
        settle { screen() is ForgottenMemberCardBindFragment }
        val bind = screen() as ForgottenMemberCardBindFragment
        settle { bind.adapter.itemCount == 2 }
        assertEquals(listOf("F2001-1" to true, "F2001-2" to true), bind.adapter.items.map { it.code to it.isSelected })
    }

    @Test
    fun aWrongCodeShowsItsMessageAndAnExpiredOneItsPopup() {
        val verify = sendCodeTo("0912000002")
        val code = sentCode("0912000002")
        verify.binding.verifyCodeEditText.setText(if (code == "0000") "1111" else "0000")
        verify.binding.submitBtn.performClick()
        settle { main.supportFragmentManager.findFragmentByTag("NormalCustomPopup") != null }
        val wrong = main.supportFragmentManager.findFragmentByTag("NormalCustomPopup") as DialogFragment
        assertEquals("Wrong verify code", wrong.requireDialog().findViewById<TextView>(android.R.id.message).text.toString())
        wrong.dismiss()

        // The code was sent long ago: older than the shop's valid time.
        backend.area(MemberCardsArea::class.java).codes["0912000002"]!!.addProperty("sentAt", 0L)
        verify.binding.verifyCodeEditText.setText(code)
        verify.binding.submitBtn.performClick()
        settle { main.supportFragmentManager.findFragmentByTag("VerifyCodeExpiredPopup") != null }
        val popup = main.supportFragmentManager.findFragmentByTag("VerifyCodeExpiredPopup") as VerifyCodeExpiredPopup
        assertEquals(listOf(main.getString(R.string.forget_member_card_verify_code_expired), main.getString(R.string.ok)),
            popup.requireView().findAll<TextView>().map { it.text.toString() })
        popup.requireView().findAll<Button>().single().performClick()
        settle { main.supportFragmentManager.findFragmentByTag("VerifyCodeExpiredPopup") == null }
        assertTrue(screen() is VerifyCodeFragment)
    }

    @Test
    fun resendWaitsForItsCountdownAndStopsAtTheShopsLimit() {
        val verify = sendCodeTo("0912000001")
        val b = verify.binding
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_500))
        assertEquals("Resend code in 20 s", b.notReceiveCountDown.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        assertEquals(View.GONE, b.notReceiveCountDown.visibility)
        b.verifyCodeHint.performClick()
        assertEquals(View.VISIBLE, b.detailLayout.visibility)
        assertEquals(View.GONE, b.hintLayout.visibility)
        assertEquals(View.VISIBLE, b.resendVerifyCodeBtn.visibility)
        assertEquals(View.VISIBLE, b.verifyCodeByVoiceBtn.visibility)

        // Sent again (the second of three): the buttons wait for the second countdown.
        b.resendVerifyCodeBtn.performClick()
        ShadowDialog.getLatestDialog().let { it as androidx.appcompat.app.AlertDialog }.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle { b.stillNotReceiveCountDown.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.resendVerifyCodeBtn.visibility)
        assertEquals(View.GONE, b.verifyCodeByVoiceBtn.visibility)
        assertEquals(2, backend.area(MemberCardsArea::class.java).codes["0912000001"]!!["sends"].asInt)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(View.GONE, b.stillNotReceiveCountDown.visibility)
        assertEquals(View.VISIBLE, b.resendVerifyCodeBtn.visibility)

        // By voice: the third and last send; sending again is no longer offered.
        b.verifyCodeByVoiceBtn.performClick()
        settle { b.stillNotReceiveCountDown.visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        settle { b.verifyCodeByVoiceBtn.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.resendVerifyCodeBtn.visibility)
    }

    private inline fun <reified T : View> View.findAll(): List<T> = allViews(this).filterIsInstance<T>()

    private fun allViews(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()
}
