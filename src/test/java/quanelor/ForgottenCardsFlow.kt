/*
 * Sets up the forgotten-card flow tests: setUp starts a new ShopBackend for each test, inits
 * ApiServiceLocator, grants the notification permission and stores member M1001 with card id 1001
 * in AppPreferences. openPhoneScreen builds MemberCardManagerActivity, clicks its
 * find-forgotten-cards button and launches MainActivity from the captured intent into main, and
 * sendCodeTo builds on it. settle and screen let subclasses wait on and inspect MainActivity's
 * content frame, and findAll searches a view tree by type.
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

/** The forgotten-card flow's set-up: a signed-in member, the stand-in backend, the phone and verify-code screens. */
abstract class ForgottenCardsFlow {
    /** A new one for each test: binding changes its cards. */
    protected lateinit var backend: ShopBackend

    /**
     * Set only by openPhoneScreen, so screen() and any settle check that reads it need that call
     * first.
     */
    protected lateinit var main: MainActivity

    @Before
    fun setUp() {
        backend = ShopBackend().start()
        val app = RuntimeEnvironment.getApplication()
        ApiServiceLocator.init(app)
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // commit writes synchronously, so the member is stored before any activity reads it.
        AppPreferences(app).sharedPreferences.edit().putString("com.login.member.member.code", "M1001")
            .putLong("com.login.member.member.cardid", 1001).commit()
    }

    /**
     * Up to 1000 rounds of running the main looper, checking, and sleeping 10 ms, which gives
     * background work about ten seconds; the sleep lets other threads deliver results that the
     * next idle picks up.
     */
    protected fun settle(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("the screen did not settle")
    }

    /**
     * Null when nothing is in the content frame.
     */
    protected fun screen(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.content_frame)

    /** The card manager's find-forgotten-cards button opens the phone screen in MainActivity. */
    protected fun openPhoneScreen(): ForgetMemberCardFragment {
        val manager = Robolectric.buildActivity(MemberCardManagerActivity::class.java).setup().get()
        // Searches the whole window from the root view and takes the first Button whose text
        // matches the label.
        manager.findViewById<ViewGroup>(R.id.member_card_manager_frame).rootView.findAll<Button>()
            .first { it.text == manager.getString(R.string.member_card_manager_find_forgotten_cards) }.performClick()
        // The intent the click started, taken from the shadow so MainActivity can be built with
        // it.
        val intent = shadowOf(manager).nextStartedActivity
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle { screen() is ForgetMemberCardFragment }
        return screen() as ForgetMemberCardFragment
    }

    /** Sends a code to [phone] from the phone screen; the verify-code screen follows. */
    protected fun sendCodeTo(phone: String): VerifyCodeFragment {
        val phoneScreen = openPhoneScreen()
        // single() requires the phone screen to hold exactly one EditText and one Button.
        phoneScreen.requireView().findAll<EditText>().single().setText(phone)
        phoneScreen.requireView().findAll<Button>().single().performClick()
        settle { screen() is VerifyCodeFragment }
        return screen() as VerifyCodeFragment
    }

    /**
     * The code field of the backend's record for the phone; !! fails the test if no code was sent
     * to it.
     */
    protected fun sentCode(phone: String) = backend.area(MemberCardsArea::class.java).codes[phone]!!["code"].asString


    /**
     * reified lets filterIsInstance check T at runtime, which needs the function to be inline.
     */
    protected inline fun <reified T : View> View.findAll(): List<T> = allViews(this).filterIsInstance<T>()

    /**
     * Depth-first, the view itself before its children, in child order.
     */
    protected fun allViews(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()
}
