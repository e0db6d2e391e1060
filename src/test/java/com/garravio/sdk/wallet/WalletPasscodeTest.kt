/*
 * Exercises the wallet activity's passcode flows for member mp-M1001 (user U-1001) and, in the
 * activation tests, mp-M1002 (user U-1002). Covered are the gate, changing the passcode from
 * settings, resetting a forgotten one by SMS, turning on biometrics, and setting the first
 * passcode during activation. Each test launches WalletActivity through WalletActivityContract
 * with a WalletInfo naming the mode. It then alternates between driving views or view models and
 * polling waitFor until the next fragment, dialog or backend value shows. setUp restores U-1001's
 * record and clears biometric preferences, and tearDown removes the system properties the
 * biometrics tests set.
 */
package com.garravio.sdk.wallet

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.wallet.ui.PasscodeEnterViewModel
import app.wallet.ui.ErrorMessageType
import app.wallet.ui.IdRes2
import app.wallet.ui.NavigationStack
import app.wallet.ui.PasscodeErrorType
import app.wallet.ui.WalletActivityContract
import app.wallet.ui.WalletInfo
import backend.ShopBackend
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import org.junit.After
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
import storage.PreferenceStore

/** The wallet's passcode gate, new and forgotten passcodes, biometrics and settings, against the stand-in wallet backend. */
@RunWith(RobolectricTestRunner::class)
class WalletPasscodeTest {
    companion object {
        /**
         * Started once, on first use, and reused by every test, so each test depends on setUp, or
         * on its own edits, to put the backend records back.
         */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * U-1001's passcode record in the backend. It holds the stored passcode, the wrong-attempt
     * count, the pending change, the grant and the SMS fields, and setUp and the tests edit them
     * in place.
     */
    private fun passcodes(uuid: String): JsonObject = backend.shop["walletPasscodes"].asJsonObject["users"].asJsonObject[uuid].asJsonObject

    /**
     * Looks up a wallet user by uuid in the backend's user array; first throws
     * NoSuchElementException when no user matches.
     */
    private fun user(uuid: String): JsonObject =
        backend.shop["wallet"].asJsonObject["users"].asJsonArray.map { it.asJsonObject }.first { it["uuid"].asString == uuid }

    @Before
    fun setUp() {
        backend
        PreferenceStore(app).storage.sharedPreferences.edit().putString("pubableKey", "pk_shop2_wallet").commit()
        // Emptying wallet.biometrics makes every test start with biometrics off, which the
        // biometrics test asserts from the switch before tapping it.
        app.getSharedPreferences("wallet.biometrics", 0).edit().clear().commit()
        synchronized(backend.shop) {
            passcodes("U-1001").apply {
                // Resets the passcode to 802413 with zero attempts and no pending change, grant or
                // sent code. Earlier tests' changes, such as a new passcode or an attempt count of
                // 4, then do not carry over.
                addProperty("passcode", "802413")
                listOf("attemptsCount", "sentAt", "verifyAttempts").forEach { addProperty(it, 0) }
                listOf("pending", "grant", "sentCode").forEach { add(it, JsonNull.INSTANCE) }
            }
        }
    }

    @After
    fun tearDown() {
        // Tests set these properties to change how the biometrics entry and prompt behave;
        // clearing them after each test returns later tests to the default behaviour.
        System.clearProperty("shop.biometrics")
        System.clearProperty("shop.biometricPrompt")
    }

    private fun launch(info: WalletInfo): FragmentActivity =
        Robolectric.buildActivity(WalletActivity::class.java, WalletActivityContract().createIntent(app, info)).setup().get()

    /**
     * Same polling loop as the other wallet tests: idle the main looper, fail after 15 seconds,
     * and sleep 20 ms between rounds.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    private fun FragmentActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(IdRes2.content_fragment)

    private fun FragmentActivity.dialog(tag: String): DialogFragment? = supportFragmentManager.findFragmentByTag(tag) as? DialogFragment

    /**
     * Collects every non-empty text in the tagged dialog's window, depth-first in view order. If
     * the fragment, its Dialog or the window is missing yet, the result is an empty list.
     */
    private fun FragmentActivity.dialogTexts(tag: String): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        dialog(tag)?.dialog?.window?.decorView?.let(::walk)
        return out
    }

    /**
     * Taps the error dialog's positive button and waits until the tag is gone, so the next lookup
     * of wallet.error cannot find the old dialog.
     */
    private fun FragmentActivity.closeError() {
        dialog("wallet.error")!!.requireView().findViewById<View>(IdRes2.dialog_positive_btn).performClick()
        waitFor("the error dialog to close") { dialog("wallet.error") == null }
    }

    /** Types [digits] on the gate's keypad. */
    private fun StoredValueScreen.type(digits: String) = digits.forEach { AppendDigitReference(viewModel)(it.toString()) }

    /**
     * Counterpart of the gate's type for the new-passcode screen: one AppendDigitReference2 call
     * on its view model per digit.
     */
    private fun PasscodeSetFragment.type(digits: String) = digits.forEach { AppendDigitReference2(viewModel)(it.toString()) }

    /**
     * The default argument launches a fresh settings-mode activity, while passing one reuses it,
     * as the recreate test does. It waits for the fragment's view, because the callers look its
     * entries up by ID right after.
     */
    private fun settings(activity: FragmentActivity = launch(WalletInfo("mp-M1001", VerifyMode.Settings, true, false))): FragmentActivity =
        activity.also { waitFor("the settings") { activity.screen() is SettingsFragment2 && activity.screen()!!.view != null } }

    /** From the settings, through the gate, to the new passcode 135790 typed twice, until its dialog shows. */
    private fun changePasscode(activity: FragmentActivity) {
        activity.screen()!!.requireView().findViewById<View>(IdRes2.modify_passcode_entry).performClick()
        // The current passcode has to pass the gate before the new-passcode screen is shown.
        gate(activity).type("802413")
        val set = newPasscode(activity)
        // The first six digits must move the state to ReadyToSet before the second six are typed,
        // because only then are they taken as the confirmation.
        set.type("135790")
        waitFor("the check") { set.viewModel.state.value == NavigationStack.PasscodeState.ReadyToSet }
        set.type("135790")
        waitFor("the passcode set dialog") { activity.dialog("wallet.confirm") != null }
    }

    private fun gate(activity: FragmentActivity): StoredValueScreen {
        // Waits for both an attached view and the Ready state before returning, so digits typed by
        // the caller are not sent while the gate is still loading.
        waitFor("the passcode gate") { (activity.screen() as? StoredValueScreen)?.let { it.view != null && it.viewModel.state.value == PasscodeEnterViewModel.State.Ready } == true }
        return activity.screen() as StoredValueScreen
    }

    /** The pay-offline screen the gate opened, and the arguments it was given. */
    private fun payOffline(activity: FragmentActivity): android.os.Bundle {
        waitFor("the pay-offline screen") { activity.screen() is PayOfflineFragment }
        // The gate hands over its result in these arguments, under keys such as passcode.passcode,
        // passcode.grant and passcode.destination.
        return activity.screen()!!.requireArguments()
    }

    private fun newPasscode(activity: FragmentActivity): PasscodeSetFragment {
        waitFor("the new passcode") { (activity.screen() as? PasscodeSetFragment)?.view != null }
        return activity.screen() as PasscodeSetFragment
    }

    @Test
    fun theSettingsChangeThePasscodeThroughTheGate() {
        val activity = settings()
        changePasscode(activity)
        // The change shows in the dialog text and in the backend, where the stored passcode has
        // become 135790.
        assertTrue(activity.dialogTexts("wallet.confirm").contains("Your passcode is set"))
        assertEquals("135790", passcodes("U-1001")["passcode"].asString)
        activity.dialog("wallet.confirm")!!.requireView().findViewById<View>(IdRes2.dialog_positive_btn).performClick()
        waitFor("the settings again") { activity.screen() is SettingsFragment2 }
    }

    @Test
    fun theSetDialogKeepsItsTextWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(WalletActivity::class.java,
            WalletActivityContract().createIntent(app, WalletInfo("mp-M1001", VerifyMode.Settings, true, false))).setup()
        changePasscode(settings(controller.get()))
        // recreate destroys and rebuilds the activity. The fragment manager restores the dialog
        // fragment, so the test waits until its Dialog exists again before reading the text.
        val again = controller.recreate().get()
        waitFor("the dialog again") { again.dialog("wallet.confirm")?.dialog != null }
        assertTrue(again.dialogTexts("wallet.confirm").contains("Your passcode is set"))
    }

    @Test
    fun theGateLoadsItsUserAndKeepsTheTokenItsAnswerRotated() {
        val activity = launch(WalletInfo("mp-M1001", VerifyMode.PayOffline, true, false))
        val gate = gate(activity)
        // The user the gate loads has the backend's status for U-1001, and the gate keeps the same
        // token as the session's current access token.
        assertEquals(user("U-1001")["status"].asString, gate.viewModel.currentUser.value!!.status)
        assertEquals(gate.activityViewModel.value.accessToken(), gate.viewModel.token)
    }

    @Test
    fun wrongPasscodesCountUntilThePasscodeIsRestrictedAndARightOneHandsOverTheGrant() {
        val activity = launch(WalletInfo("mp-M1001", VerifyMode.PayOffline, true, false))
        val gate = gate(activity)

        // On a clean record, a wrong passcode yields attempt 1 of a limit of 5 and empties the
        // input for the next try.
        gate.type("111111")
        waitFor("the wrong passcode") { gate.viewModel.errorType.value == PasscodeErrorType.UserPasscodeIncorrect }
        assertEquals(1, gate.viewModel.enterErrorData.value!!.attemptsCount)
        assertEquals(5, gate.viewModel.enterErrorData.value!!.retryLimit)
        assertEquals("", gate.viewModel.passcodeInput.value)

        // The right passcode opens pay-offline carrying both 802413 and the grant the backend
        // stored, and resets the backend's attemptsCount to 0.
        gate.type("802413")
        val handedOver = payOffline(activity)
        assertEquals("802413", handedOver.getString("passcode.passcode"))
        assertEquals(passcodes("U-1001")["grant"].asString, handedOver.getString("passcode.grant"))
        assertEquals(0, passcodes("U-1001")["attemptsCount"].asInt)

        // The fifth wrong passcode in a row restricts it: the right one no longer opens the gate.
        passcodes("U-1001").addProperty("attemptsCount", 4)
        val again = gate(launch(WalletInfo("mp-M1001", VerifyMode.PayOffline, true, false)))
        again.type("111111")
        waitFor("the restriction") { again.viewModel.errorType.value == PasscodeErrorType.PasscodeRestricted }
        waitFor("the restricted dialog") { again.requireActivity().dialog("wallet.error") != null }
        // Clearing errorType lets the next wait observe a fresh answer, rather than the
        // PasscodeRestricted value already set.
        again.viewModel.errorType.value = null
        again.type("802413")
        // Even the stored 802413 now gets PasscodeRestricted back.
        waitFor("the answer") { again.viewModel.errorType.value == PasscodeErrorType.PasscodeRestricted }
    }

    @Test
    fun aNewPasscodeKeepsTheShopsRulesAndMustBeTypedTheSameTwice() {
        val activity = settings()
        activity.screen()!!.requireView().findViewById<View>(IdRes2.modify_passcode_entry).performClick()
        gate(activity).type("802413")
        val set = newPasscode(activity)

        // 123456 breaks the shop's rule against consecutive numbers, so it is rejected at once and
        // the state stays ReadyToCheck.
        set.type("123456")
        waitFor("the invalid passcode dialog") { activity.dialog("wallet.error") != null }
        val texts = activity.dialog("wallet.error")!!.requireView().let { v -> listOf(IdRes2.title_text, IdRes2.description).map { v.findViewById<TextView>(it).text.toString() } }
        assertEquals(listOf("Invalid passcode", "The passcode cannot use consecutive numbers."), texts)
        assertEquals(NavigationStack.PasscodeState.ReadyToCheck, set.viewModel.state.value)
        activity.closeError()

        set.type("135790")
        waitFor("the check") { set.viewModel.state.value == NavigationStack.PasscodeState.ReadyToSet }
        // The confirmation 135791 differs from 135790, so the mismatch dialog shows, the state
        // goes back to ReadyToCheck, and the backend keeps 802413.
        set.type("135791")
        waitFor("the mismatch dialog") { activity.dialog("wallet.error") != null }
        assertEquals("The passcode is wrong.", activity.dialog("wallet.error")!!.requireView().findViewById<TextView>(IdRes2.description).text.toString())
        assertEquals(NavigationStack.PasscodeState.ReadyToCheck, set.viewModel.state.value)
        assertEquals("802413", passcodes("U-1001")["passcode"].asString)
    }

    @Test
    fun aForgottenPasscodeIsResetWithTheSmsCode() {
        val activity = launch(WalletInfo("mp-M1001", VerifyMode.PayOffline, true, false))
        val first = gate(activity)
        // Opens the forgot-passcode dialog; its positive button leads on to the SMS verification
        // screen.
        NavigateToForgetFragmentRef(first).invoke()
        waitFor("the forgot dialog") { activity.dialog("wallet.verify")?.dialog != null }
        (activity.dialog("wallet.verify")!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the SMS verification") { (activity.screen() as? PasscodeFragment)?.view != null }
        val verify = activity.screen() as PasscodeFragment
        // The expected code is taken from the backend's record once the send has stored it there.
        waitFor("the SMS") { !passcodes("U-1001")["sentCode"].isJsonNull }
        val code = passcodes("U-1001")["sentCode"].asString
        // Also waits for the resend countdown text to be set before any code is verified.
        waitFor("the resend countdown") { !verify.getViewModel().noReceiveSmsLiveData.value!!.initCountdown.isNullOrEmpty() }

        // The wrong code is 000000 unless that is the real code, in which case it is 111111, so it
        // never matches.
        verify.getViewModel().setVerifyCode(if (code == "000000") "111111" else "000000")
        verify.getViewModel().verifyVerificationCode()
        waitFor("the wrong code") { verify.getViewModel().verifyCodeLiveData.value!!.errorCodeMessageType == ErrorMessageType.Incorrect }

        verify.getViewModel().setVerifyCode(code)
        verify.getViewModel().verifyVerificationCode()
        // After the right code, the new-passcode screen opens and the test types no passcode at a
        // gate first.
        val set = newPasscode(activity)
        set.type("246810")
        waitFor("the check") { set.viewModel.state.value == NavigationStack.PasscodeState.ReadyToSet }
        set.type("246810")
        waitFor("the reset dialog") { activity.dialog("wallet.confirm") != null }
        assertEquals("246810", passcodes("U-1001")["passcode"].asString)
        activity.dialog("wallet.confirm")!!.requireView().findViewById<View>(IdRes2.dialog_positive_btn).performClick()
        // The gate comes back as a new fragment instance, hence the identity check against first,
        // and its destination is still PayOffline.
        waitFor("the gate again") { activity.screen() is StoredValueScreen && activity.screen() !== first }
        assertEquals("PayOffline", activity.screen()!!.requireArguments().getString("passcode.destination"))
    }

    @Test
    fun biometricsStoreThePasscodeThenUnlockTheGate() {
        val activity = settings()
        val switch = activity.screen()!!.requireView().findViewById<SwitchCompat>(IdRes2.biometrics_entry_switch)
        assertFalse(switch.isChecked)
        // Turning the switch on asks for the passcode at the gate; afterwards the settings screen
        // returns with the switch checked.
        switch.performClick()
        gate(activity).type("802413")
        waitFor("the settings again") { (activity.screen() as? SettingsFragment2)?.view != null }
        assertTrue(activity.screen()!!.requireView().findViewById<SwitchCompat>(IdRes2.biometrics_entry_switch).isChecked)

        val pay = launch(WalletInfo("mp-M1001", VerifyMode.PayOffline, true, false))
        // A second activity unlocks with biometrics alone and hands over the 802413 stored when
        // the switch was turned on.
        gate(pay).decryptWithBiometrics()
        assertEquals("802413", payOffline(pay).getString("passcode.passcode"))

        // A prompt that doesn't recognise the user offers to try again or type the passcode.
        System.setProperty("shop.biometricPrompt", "fail")
        val refused = launch(WalletInfo("mp-M1001", VerifyMode.PayOffline, true, false))
        gate(refused).decryptWithBiometrics()
        waitFor("the retry dialog") { refused.dialog("wallet.biometrics") != null }
    }

    @Test
    fun theBiometricsEntryHidesWithoutASensorAndAsksForEnrolmentWithoutAFingerprint() {
        // With shop.biometrics set to none, the whole biometrics entry is GONE.
        System.setProperty("shop.biometrics", "none")
        assertEquals(View.GONE, settings().screen()!!.requireView().findViewById<View>(IdRes2.biometrics_entry).visibility)

        // With notEnrolled, tapping the switch shows an error dialog, and closing it starts the
        // system's biometric enrolment settings action.
        System.setProperty("shop.biometrics", "notEnrolled")
        val activity = settings()
        activity.screen()!!.requireView().findViewById<View>(IdRes2.biometrics_entry_switch).performClick()
        waitFor("the enrolment dialog") { activity.dialog("wallet.error") != null }
        activity.closeError()
        assertEquals("android.settings.BIOMETRIC_ENROLL", shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun aUserBeingActivatedSetsTheFirstPasscode() {
        // Puts U-1002 back into activation, with no passcode and no pending change; launching then
        // leads to the new-passcode screen without a gate.
        synchronized(backend.shop) {
            user("U-1002").addProperty("status", "ActivationRequired")
            passcodes("U-1002").apply { add("passcode", JsonNull.INSTANCE); add("pending", JsonNull.INSTANCE) }
        }
        val activity = launch(WalletInfo("mp-M1002", VerifyMode.Manage, true, true))
        val set = newPasscode(activity)
        set.type("975310")
        waitFor("the check") { set.viewModel.state.value == NavigationStack.PasscodeState.ReadyToSet }
        set.type("975310")
        // The activation success page comes first (no continue button in Manage mode); its exit leads to the wallet home.
        waitFor("the activation success page") { activity.screen() is ActivateSuccessFragment }
        // One more idle, so the success page's views are bound before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.screen()!!.requireView()
        assertEquals("Wallet activated", page.findViewById<TextView>(com.torlanix.R.id.activate_success_title).text.toString())
        assertEquals(View.GONE, page.findViewById<View>(com.torlanix.R.id.activate_success_continue).visibility)
        page.findViewById<View>(com.torlanix.R.id.activate_success_exit).performClick()
        waitFor("the wallet home") { activity.screen() is ActivateScreen }
        // The backend records the activation: U-1002's status is Active and its passcode is
        // 975310.
        assertEquals("Active", user("U-1002")["status"].asString)
        assertEquals("975310", passcodes("U-1002")["passcode"].asString)
    }

    @Test
    fun aUserActivatedToPayOfflineContinuesToThePayCode() {
        synchronized(backend.shop) {
            user("U-1002").addProperty("status", "ActivationRequired")
            passcodes("U-1002").apply { add("passcode", JsonNull.INSTANCE); add("pending", JsonNull.INSTANCE) }
        }
        // Same setup as the previous test but in PayOffline mode. The success page now shows a
        // Continue to pay button, and tapping it opens pay-offline.
        val activity = launch(WalletInfo("mp-M1002", VerifyMode.PayOffline, true, true))
        val set = newPasscode(activity)
        set.type("975310")
        waitFor("the check") { set.viewModel.state.value == NavigationStack.PasscodeState.ReadyToSet }
        set.type("975310")
        waitFor("the activation success page") { activity.screen() is ActivateSuccessFragment }
        shadowOf(Looper.getMainLooper()).idle()
        val next = activity.screen()!!.requireView().findViewById<TextView>(com.torlanix.R.id.activate_success_continue)
        assertEquals(View.VISIBLE, next.visibility)
        assertEquals("Continue to pay", next.text.toString())
        next.performClick()
        waitFor("the pay-offline page") { activity.screen() is PayOfflineFragment }
        assertEquals("PayOffline", activity.screen()!!.arguments?.getString("passcode.destination"))
    }
}
