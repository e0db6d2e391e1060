/*
 * Runs the app's login screens inside MainActivity against a ShopBackend started fresh before each
 * test, with the shop.modules system property set for the test and cleared after it. Screens are
 * reached through the router. settle alternates main-looper idling with 10 ms real sleeps until a
 * condition holds, and fails after 1000 rounds. Results are read from the views, the toast and
 * dialog shadows, the activities started from the application, LoginSession, PreferenceStore and
 * the backend's member records. A third-party token arrives as a route argument, so each answer to
 * a token is one more navigation to the same login route.
 */
package app.login

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.api.ApiServiceLocator
import app.main.ui.PreferenceStore
import app.session.LoginSession
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.LoginType
import android.widget.TextView
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.module.login.fragments.LoginSimpleFragment
import app.coupon.detail.DialogButtonListener
import app.ui.listener.RoutingDialogClickListener
import com.torlanix.nineyirouter.Router
import com.torlanix.web.WebViewWithControlsFragment
import org.junit.After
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

/**
 * Sign-in with the shop's third party from the app's login route, against the stand-in backend:
 * the screen's initial data and each answer to a third-party token.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginTest {
    /** A new one for each test: registering adds a member. */
    private lateinit var backend: ShopBackend
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Set before the backend starts and cleared in tearDown, because a system property is
        // shared by everything in the JVM.
        System.setProperty("shop.modules", "LocationMember")
        backend = ShopBackend().start()
        val app = RuntimeEnvironment.getApplication()
        ApiServiceLocator.init(app)
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // The third-party token on LoginSession is emptied before each test, so no earlier test's
        // token is seen.
        LoginSession.getInstance().thirdPartyAccessToken = ""
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        System.clearProperty("shop.modules")
    }

    private fun settle(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("the screen did not settle")
    }

    /** The web page a web screen was started with (from the app, so in a MainActivity of its own). */
    private fun startedPage(): String {
        // The web screen is started from the application context, so its intent is read from the
        // application's shadow, not the activity's. The data is the web fragment's class name and
        // the url extra is the page.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewWithControlsFragment::class.java.name, intent.data.toString())
        return intent.getStringExtra("url")!!
    }

    private fun screen() = main.supportFragmentManager.findFragmentById(R.id.content_frame)

    /** The sign-in screen's route; [token] as the third party's page hands it back. */
    private fun openLogin(token: String? = null): LoginSimpleFragment {
        // A token is added as the thirdPartyToken query parameter; without one, the bare route
        // opens.
        val route = Router.build("com.torlanix.base.router.args.LoginSimpleFragment" + (token?.let { "?thirdPartyToken=$it" } ?: ""))
        assertTrue(route.navigate(main))
        // Ready once both the third-party button and the banner are visible, which the initial
        // data brings.
        settle { (screen() as? LoginSimpleFragment)?.let { it.thirdPartyButton.visibility == View.VISIBLE && it.banner.visibility == View.VISIBLE } == true }
        return screen() as LoginSimpleFragment
    }

    @Test
    fun initialDataShowsTheBannerAndTheThirdPartyWhoseTokenSignsTheMemberIn() {
        val login = openLogin()
        assertEquals("New members get 100 points", login.banner.text.toString())
        assertEquals("Log in with TorlaPass", login.thirdPartyButton.text.toString())
        assertEquals("Cell phone", login.cellPhoneInput.hint.toString())
        assertTrue(login.cellPhoneInput.isEnabled)

        // No token yet: the third party's page opens and the sign-in waits for it.
        login.thirdPartyButton.performClick()
        // The click marks the third-party sign-in as pending and opens the authorize page.
        assertTrue(LoginSession.getInstance().isThirdPartyLoginPending)
        assertTrue(startedPage().startsWith("https://${backend.host}/ThirdParty/Authorize?shopId="))

        // Back with the token of an account that has a member (API3241): signed in.
        val back = openLogin("tp-linked")
        // Waits for any toast at all, then checks that it is the sign-in one.
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Logged in", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginType.ThirdParty, back.currentLoginType)
        assertEquals("M1001", PreferenceStore().memberCode)
    }

    @Test
    fun anAccountWithoutAMemberRegistersWithACellPhone() {
        val login = openLogin("tp-new")
        settle { login.registerLayout.visibility == View.VISIBLE }
        // The register control is found by position, as the third child of the register layout.
        val register = login.registerLayout.getChildAt(2)

        // A blank number, one of the wrong form, and one that is a member's already.
        login.cellPhoneInput.setText("  ")
        register.performClick()
        // The blank input is refused at once, with no wait, and the message ends with the number
        // trimmed to nothing.
        assertEquals("Not a cell phone number: ", login.message.text.toString())
        login.cellPhoneInput.setText("09120")
        register.performClick()
        // This refusal needs settle, unlike the blank case above.
        settle { login.message.text.toString() == "Not a cell phone number: 09120" }
        login.cellPhoneInput.setText("0912000002")
        register.performClick()
        settle { login.message.text.toString() == "This cell phone is a member's already" }

        login.cellPhoneInput.setText("0912000009")
        register.performClick()
        settle { ShadowToast.getTextOfLatestToast() == "Logged in" }
        // The new member is looked up on the backend by cell phone, to compare member codes.
        val member = backend.member("cellPhone", "0912000009")!!
        assertEquals(member["memberCode"].asString, PreferenceStore().memberCode)

        // The account has a member now, newly registered.
        val again = openLogin("tp-new")
        // The same token now maps to a member, and the screen flags that member as newly
        // registered.
        settle { again.isNewThirdPartyMember }
        assertEquals("Welcome, new member!", again.message.text.toString())
    }

    @Test
    fun aRevokedAccountClearsItsTokenAndASuspendedOneShowsItsMessage() {
        openLogin("tp-revoked")
        val revoked = "The shop's access was revoked, authorize again"
        // The shop's start-up notice on the main screen may come after it: the dialog is looked for among those shown.
        val shown = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() == revoked } }
        settle { shown() != null }
        val dialog = shown()!!
        // The revoked answer empties the stored third-party token before any button is pressed.
        assertEquals("", LoginSession.getInstance().thirdPartyAccessToken)
        // The login help page.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The neutral button opens the login help page for this shop's id.
        assertTrue(startedPage().endsWith("/Login/LoginInfo?&shopId=${AppConfig.getShopId()}"))

        val suspended = openLogin("tp-suspended")
        settle { suspended.message.text.toString() == "This membership is suspended" }
        // A suspended membership leaves no member code stored.
        assertEquals("", PreferenceStore().memberCode)
    }

    /** Opens [path]'s screen, then presses the positive button of a dialog on it that [listener] handles. */
    private fun pressDialogOn(path: String, type: Class<*>, listener: (androidx.fragment.app.Fragment) -> DialogInterface.OnClickListener): androidx.fragment.app.Fragment {
        assertTrue(Router.build(path).navigate(main))
        settle { type.isInstance(screen()) && screen()!!.isResumed }
        val shown = screen()!!
        // Builds a dialog here with the listener under test on its positive button, so the
        // listener's routing is tested apart from the screen's own dialogs. The press is expected
        // to end on LoginSimpleFragment.
        AlertDialog.Builder(main).setPositiveButton(R.string.ok, listener(shown)).show()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { screen() is LoginSimpleFragment }
        // Returns the screen the dialog was put on, not the login screen now showing.
        return shown
    }

    @Test
    fun theChecksumAndRegisterStepsDialogsLeadBackToTheLoginMainScreenOnTheBackStack() {
        pressDialogOn("com.torlanix.base.router.args.LoginChecksumFragment?countryCode=886&phoneNumber=912000001", LoginChecksumFragment::class.java) {
            assertEquals("+886 912000001", (it as LoginChecksumFragment).phone.text.toString())
            // The lambda checks the checksum screen's formatted phone before creating the
            // listener.
            RoutingDialogClickListener(it, 1)
        }
        // The login main screen gets the phone the code went to; back returns to the checksum step.
        assertEquals("912000001", screen()!!.requireArguments().getString("phoneNumber"))
        // popBackStackImmediate returns true only if something was stacked, so the login screen
        // was added over the step rather than replacing it.
        assertTrue(main.supportFragmentManager.popBackStackImmediate())
        assertTrue(screen() is LoginChecksumFragment)

        pressDialogOn("com.torlanix.base.router.args.LoginRegisterFragment", LoginRegisterFragment::class.java) { DialogButtonListener(it, 1) }
        assertTrue(main.supportFragmentManager.popBackStackImmediate())
        assertTrue(screen() is LoginRegisterFragment)
    }

    @Test
    fun theChecksumStepsPhoneCallAsksFirstThenClearsTheCodeAndTellsOfTheCall() {
        assertTrue(Router.build("com.torlanix.base.router.args.LoginChecksumFragment?countryCode=886&phoneNumber=912000001").navigate(main))
        settle { (screen() as? LoginChecksumFragment)?.isResumed == true }
        val step = screen() as LoginChecksumFragment
        step.input.setText("1234")
        // findViewsWithText matches by label, and single requires exactly one such view.
        val call = ArrayList<View>().also { step.requireView().findViewsWithText(it, "Get the code by a phone call", View.FIND_VIEWS_WITH_TEXT) }
        call.single().performClick()
        // A framework AlertDialog here, not AppCompat's, so its title is read through the shadow.
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals("Verify by a call to +886 912000001?", shadowOf(dialog).title.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { step.status.text.toString() == "A call to +886 912000001 will give you the code." }
        // Agreeing clears the typed code, hides the loading view and switches the presenter to a
        // voice call.
        assertEquals("", step.input.text.toString())
        assertEquals(View.GONE, step.loading.visibility)
        assertTrue(step.presenter.isVoice)
    }

    @Test
    fun aForcedPasswordResetChecksTheLengthThenSetsTheMembersNewPasswordAndGoesHome() {
        // Written through AppPreferences under the same key the other tests write through
        // PreferenceStore.
        prefs.AppPreferences(main).sharedPreferences.edit().putString("com.login.member.member.code", "M1001").commit()
        assertTrue(Router.build("com.torlanix.base.router.args.ForceResetPasswordFragment").navigate(main))
        settle { (screen() as? ForceResetPasswordFragment)?.isResumed == true }
        val reset = screen() as ForceResetPasswordFragment
        fun submit(password: String) {
            reset.passwordInputBox.input.setText(password)
            reset.loginButton.performClick()
        }
        // Empty: the app's own rule, before the shop knows of it.
        submit("")
        assertEquals("The password length is wrong.", reset.passwordInputBox.error.text.toString())
        // The shop's rule (6 to 20) refuses a short one.
        submit("abc")
        settle { reset.passwordInputBox.error.text.toString() == "The password needs 6 to 20 characters" }
        // After the refused attempts, the backend's member has no password field.
        assertEquals(null, backend.member("memberCode", "M1001")!!["password"])

        submit("newpass1")
        settle { ShadowToast.getTextOfLatestToast() == "Your new password is set" }
        assertEquals("newpass1", backend.member("memberCode", "M1001")!!["password"].asString)
        // Success starts MainActivity again from the application.
        assertEquals(MainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun theLineBindingScreensFacebookButtonStartsFacebooksOwnLogin() {
        PreferenceStore().putString("com.login.member.member.code", "M1001")
        val binding = LineBindingFragment()
        // Added without the router; commitNow makes its view exist at once.
        main.supportFragmentManager.beginTransaction().replace(R.id.content_frame, binding).commitNow()
        // The Facebook button is the root's direct child whose text equals the
        // line_binding_facebook_login string.
        val button = (binding.requireView() as android.view.ViewGroup).let { root ->
            (0 until root.childCount).map(root::getChildAt).first { (it as? TextView)?.text == main.getString(R.string.line_binding_facebook_login) }
        }
        button.performClick()
        // The stored member is cleared and the sign-in goes on in the Facebook library's own screen.
        assertEquals("", PreferenceStore().getString("com.login.member.member.code"))
        assertEquals(LoginType.Facebook.name, PreferenceStore().getString("com.login.member.login.type"))
        // Drains every activity started from the application, since the Facebook screen need not
        // be the first one.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == com.facebook.FacebookActivity::class.java.name })
    }

    @Test
    fun aNewMemberRegistersWithAPasswordOnceTheTermsAreAgreedAndTheRulesKept() {
        assertTrue(Router.build("com.torlanix.base.router.args.LoginRegisterFragment?countryCode=886&phoneNumber=0912000002").navigate(main))
        settle { (screen() as? LoginRegisterFragment)?.isResumed == true }
        val register = screen() as LoginRegisterFragment
        // The submit button is found by position, as the fourth child of the password field's
        // parent. The message is read as the root's fifth child.
        val button = (register.mEtInputPassword.parent as android.view.ViewGroup).getChildAt(3)
        fun submit(password: String, expected: String) {
            register.mEtInputPassword.setText(password)
            button.performClick()
            settle { (register.view as android.view.ViewGroup).getChildAt(4).let { it as TextView }.text.toString() == expected }
        }
        // Empty: the app's own rule; then the shop's refusals: the terms, its rule (6 to 20), a member's phone.
        submit("", "The password length is wrong.")
        submit("tea-leaf-7", "Agree to the member terms to register")
        // Clicking the first child of the options group agrees to the member terms.
        register.optionsCheckGroup!!.getChildAt(0).performClick()
        submit("abc", "The password needs 6 to 20 characters")
        submit("tea-leaf-7", "This cell phone is a member's already")

        // Changing the fragment's argument lets the same screen submit for a number that is not a
        // member yet.
        register.requireArguments().putString("phoneNumber", "0912000009")
        register.mEtInputPassword.setText("tea-leaf-7")
        button.performClick()
        settle { ShadowToast.getTextOfLatestToast() == "Welcome, new member!" }
        val member = backend.member("cellPhone", "0912000009")!!
        assertEquals("tea-leaf-7", member["password"].asString)
        assertEquals(member["memberCode"].asString, PreferenceStore().memberCode)
    }
}
