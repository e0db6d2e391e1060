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
 * The forgotten-card flow's bind screen, reached from the card manager's button through the phone and its verify
 * code, against the stand-in backend (a class of its own: after the flow's other tests in one JVM it saw no answer).
 */
@RunWith(RobolectricTestRunner::class)
class ForgottenCardsBindTest : ForgottenCardsFlow() {
    @Test
    fun bindScreenBindsTheChosenCards() {
        val verify = sendCodeTo("0912000001")
        verify.binding.verifyCodeEditText.setText(sentCode("0912000001"))
        verify.binding.submitBtn.performClick()
        settle { (screen() as? ForgottenMemberCardBindFragment)?.adapter?.itemCount == 2 }
        val bind = screen() as ForgottenMemberCardBindFragment
        val bindButton = bind.requireView().findAll<Button>().single()

        // Nothing chosen: the button does nothing.
        bind.adapter.items.forEach { it.isSelected = false }
        bindButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        // Both bound: a toast, and the flow closes.
        bind.adapter.items.forEach { it.isSelected = true }
        bindButton.performClick()
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(R.string.member_card_manager_bind_card_success_message), ShadowToast.getTextOfLatestToast())
        assertTrue(main.isFinishing)
        val codes = backend.signedIn()["cards"].asJsonArray.map { it.asJsonObject["code"].asString }
        assertTrue(codes.containsAll(listOf("F2001-1", "F2001-2")))
    }

}
