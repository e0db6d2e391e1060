/*
 * Tests that launching the wallet activity routes each member to the right first screen, error
 * dialog or finishing result, using one shared wallet backend. Each test builds an intent through
 * WalletActivityContract, drives the activity with Robolectric, and polls the main looper with
 * waitFor until the wanted fragment or dialog appears. The backend is started lazily in the
 * companion object and reused across tests. setUp must run before any launch, because it starts
 * the backend and stores the key under "pubableKey".
 */
package com.garravio.sdk.wallet

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.wallet.ui.PasscodeEnterViewModel
import app.wallet.ui.WalletActivityContract
import app.wallet.ui.WalletStatusBarTheme
import app.wallet.ui.IdRes2
import app.wallet.ui.IdType
import app.wallet.ui.StoredValueWalletAccount
import database.PaymentUrlHistoryEntry
import kotlinx.coroutines.runBlocking
import repository.PaymentUrlHistoryRepository
import app.wallet.ui.WalletInfo
import backend.ShopBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.PreferenceStore

/** The wallet's launch, start-up and routing by user state, against the stand-in wallet backend. */
@RunWith(RobolectricTestRunner::class)
class WalletActivityTest {
    companion object {
        /**
         * by lazy starts the backend on first access and hands the same instance to every later
         * access, including WalletCardsTest's setUp.
         */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Reading the property is enough to start the backend before any activity in the test asks
        // it for anything.
        backend
        // commit() writes synchronously, so the key is stored before the test body builds the
        // activity.
        PreferenceStore(app).storage.sharedPreferences.edit().putString("pubableKey", "pk_shop2_wallet").commit()
    }

    /**
     * setup() takes the activity through create, start and resume, so get() returns an activity
     * whose first fragments may already be committed but whose backend calls may still be pending.
     */
    private fun launch(info: WalletInfo): FragmentActivity {
        val intent = WalletActivityContract().createIntent(app, info)
        return Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
    }

    /**
     * The condition is checked before each turn, so a condition that already holds returns at once
     * without idling. Otherwise the main looper is drained every 20 ms for up to 15,000 ms, about
     * 750 polls.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            // check throws IllegalStateException with this message once the deadline passes, which
            // fails the test with the name of what it waited for.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /**
     * Returns whichever fragment currently fills the content container, or null before the first
     * one is added.
     */
    private fun FragmentActivity.screen(): Fragment? =
        supportFragmentManager.findFragmentById(IdRes2.content_fragment)

    /**
     * Collects the text of every non-empty TextView by depth-first walk. The same text can appear
     * more than once, so callers test with contains rather than exact lists.
     */
    private fun FragmentActivity.texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(window.decorView)
        // A DialogFragment's dialog draws in its own window, outside the activity's decorView, so
        // each dialog's decor view is walked separately to reach its texts.
        supportFragmentManager.fragments.forEach { f -> f.view?.let(::walk); (f as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView?.let(::walk) }
        return out
    }

    /**
     * Reads the code and intent that the activity passed to setResult, and parses them through the
     * same contract a caller would use.
     */
    private fun FragmentActivity.result(): WalletResultView {
        val shadow = shadowOf(this)
        val result = WalletActivityContract().parseResult(shadow.resultCode, shadow.resultIntent)
        return WalletResultView(shadow.resultCode, result.resultCode, result.redirectUrl)
    }

    /**
     * Putting the raw activity code and both parsed fields in one data class lets a single
     * assertEquals compare all three.
     */
    private data class WalletResultView(val code: Int, val resultCode: String, val redirectUrl: String)

    @Test
    fun activeMemberLandsOnTheWalletHomeAndClosingItReturnsCancel() {
        /**
         * Member M1001 in Manage mode is the member whose home screen is an ActivateScreen in
         * every test here.
         */
        val activity = launch(WalletInfo("mp-M1001", VerifyMode.Manage, true, false))
        waitFor("the wallet home") { activity.screen() is ActivateScreen }
        assertTrue(activity.texts().containsAll(listOf("My wallet", "Pay in store", "Credit cards")))
        // The theme's brand colour paints the content frame.
        val background = activity.findViewById<View>(IdRes2.content_fragment).background
        /**
         * 0xFF1B5E20 exceeds Int.MAX_VALUE, so Kotlin types the literal as Long. toInt() keeps the
         * same 32 bits, so the value compares with ColorDrawable.color.
         */
        assertEquals(0xFF1B5E20.toInt(), (background as android.graphics.drawable.ColorDrawable).color)

        /**
         * Back on the home screen finishes the activity at once, so isFinishing can be asserted
         * without idling.
         */
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        /**
         * Closing the wallet still reports RESULT_OK. The cancel is carried in the parsed
         * resultCode "Cancel", with an empty redirect URL.
         */
        assertEquals(WalletResultView(Activity.RESULT_OK, "Cancel", ""), activity.result())
    }

    @Test
    fun eachUserStateOpensItsScreen() {
        // Each launch builds a separate activity, and none of them is finished, so the routing
        // checks below do not affect one another.
        val restricted = launch(WalletInfo("mp-M1003", VerifyMode.Manage, true, false))
        waitFor("the restricted page") { restricted.screen() is RestrictedScreen }
        assertTrue(restricted.texts().contains("Wallet restricted"))

        val toActivate = launch(WalletInfo("mp-M1002", VerifyMode.Manage, true, false))
        waitFor("the activation screen") { toActivate.screen() is ActivateScreen }
        // The same member as above, but with the last WalletInfo flag set to true, lands on the
        // passcode check instead of the activation screen.
        val toActivateWelcomed = launch(WalletInfo("mp-M1002", VerifyMode.Manage, true, true))
        waitFor("the passcode check") { toActivateWelcomed.screen() is PasscodeSetFragment }

        val toVerify = launch(WalletInfo("mp-M1004", VerifyMode.Manage, true, false))
        // The verify dialog is found by the tag "wallet.verify". M1004 and M1005 both use that tag
        // but get different dialog classes.
        waitFor("the verify dialog") { toVerify.supportFragmentManager.findFragmentByTag("wallet.verify") is WalletDialogFragment }

        val loginToVerify = launch(WalletInfo("mp-M1005", VerifyMode.Manage, true, false))
        waitFor("the login verification") {
            loginToVerify.supportFragmentManager.findFragmentByTag("wallet.verify") is VerificationDialogFragment
        }

        // Settings mode for the same active member M1001 opens the settings landing instead of the
        // home.
        val settings = launch(WalletInfo("mp-M1001", VerifyMode.Settings, true, false))
        waitFor("the settings landing") { settings.screen() is SettingsFragment2 }
    }

    @Test
    fun anUnknownUserStateShowsTheSystemErrorAndEndsAsIllegalUser() {
        val activity = launch(WalletInfo("mp-M1006", VerifyMode.Manage, true, false))
        // The "wallet.error" tag is how every test in these classes finds the error dialog.
        waitFor("the error dialog") { activity.supportFragmentManager.findFragmentByTag("wallet.error") != null }
        assertTrue(activity.texts().contains("Something went wrong. Please try again later."))
        val dialog = activity.supportFragmentManager.findFragmentByTag("wallet.error") as ErrorDialogFragment2
        // Pressing the dialog's positive button is what sets the result, so the result is read
        // only after the click.
        dialog.requireView().findViewById<View>(IdRes2.dialog_positive_btn).performClick()
        assertEquals("IllegalUser", activity.result().resultCode)
    }

    @Test
    fun aLaunchWithoutMultipassOrAnUnknownOneFailsToStart() {
        // A plain intent, not built by the contract, carries no wallet info, and the start-up
        // failure is reported as "InitialFail".
        val bare = Robolectric.buildActivity(WalletActivity::class.java, Intent(app, WalletActivity::class.java)).setup().get()
        waitFor("the error dialog") { bare.supportFragmentManager.findFragmentByTag("wallet.error") != null }
        (bare.supportFragmentManager.findFragmentByTag("wallet.error") as ErrorDialogFragment2)
            .requireView().findViewById<View>(IdRes2.dialog_positive_btn).performClick()
        assertEquals("InitialFail", bare.result().resultCode)

        // The wait only shows that an unknown member also gets the error dialog; its result code
        // is not checked.
        val unknown = launch(WalletInfo("mp-nobody", VerifyMode.Manage, true, false))
        waitFor("the error dialog") { unknown.supportFragmentManager.findFragmentByTag("wallet.error") != null }
    }

    @Test
    fun startingPrunesPaymentUrlsOlderThanADay() {
        val history = PaymentUrlHistoryRepository(app)
        val now = System.currentTimeMillis()
        runBlocking {
            // 25 × 60 × 60 × 1000 = 90,000,000 ms is 25 hours, past the 86,400,000 ms of a day.
            // The second entry, at 3,600,000 ms, is one hour old and must survive.
            history.dao.insert(PaymentUrlHistoryEntry("https://pay.example/old", now - 25 * 60 * 60 * 1000L))
            history.dao.insert(PaymentUrlHistoryEntry("https://pay.example/new", now - 60 * 60 * 1000L))
        }
        val activity = launch(WalletInfo("mp-M1001", VerifyMode.Manage, true, false))
        waitFor("the wallet home") { activity.screen() is ActivateScreen }
        // Reaching the home screen does not prove the pruning has run, so the test polls the
        // repository until the old entry is gone.
        waitFor("the old entry to go") { runBlocking { !history.contains("https://pay.example/old") } }
        assertTrue(runBlocking { history.contains("https://pay.example/new") })
    }

    @Test
    fun thePayOfflineScreenTakesTheWalletThemesColours() {
        val activity = launch(WalletInfo("mp-M1001", VerifyMode.PayOffline, true, false))
        // Digits are typed only after the gate's view exists and its view model reports Ready.
        waitFor("the passcode gate") { (activity.screen() as? StoredValueScreen)?.let { it.view != null && it.viewModel.state.value == PasscodeEnterViewModel.State.Ready } == true }
        "802413".forEach { AppendDigitReference((activity.screen() as StoredValueScreen).viewModel)(it.toString()) }
        // After the six digits the gate routes to the pay-offline fragment, which is ready once
        // its view exists.
        waitFor("the pay-offline screen") { (activity.screen() as? PayOfflineFragment)?.view != null }
        val page = activity.screen() as PayOfflineFragment
        val primary = Color.parseColor("#1B5E20")
        // The toolbar colour is polled rather than asserted directly, so a colour applied after
        // the view exists still passes.
        waitFor("the theme's colours") { (page.requireView().findViewById<View>(IdRes2.pay_offline_toolbar).background as? ColorDrawable)?.color == primary }
        assertEquals(primary, (page.requireView().background as ColorDrawable).color)
        // The page also pushes a status-bar theme with the same primary colour and the flag false
        // into the activity-level view model.
        assertEquals(WalletStatusBarTheme(primary, false), page.activityViewModel.value.statusBar.value)
    }

    @Test
    fun aStoredValueLaunchHandsItsCardToThePasscodeGate() {
        // StoredValueWalletAccount skips the home and opens the passcode gate directly with the
        // card to show after it.
        val activity = launch(StoredValueWalletAccount("mp-M1001", true, false, "SV-1001", IdType.WalletTransactionId))
        waitFor("the stored-value screen") { activity.screen() is StoredValueScreen }
        val args = activity.screen()!!.requireArguments()
        // The gate's arguments name the destination as a string and carry the destination's own
        // arguments as a nested bundle.
        assertEquals("StoredValue", args.getString("passcode.destination"))
        val card = args.getBundle("passcode.destination.bundle")!!
        assertEquals("SV-1001", card.getString("stored.value.stored.value.id"))
        assertEquals("WalletTransactionId", card.getString("stored.value.stored.value.id.type"))
    }

    @Test
    fun theHomeOpensTheUsersStoredValueCardOrSaysThereIsNone() {
        val activity = launch(WalletInfo("mp-M1001", VerifyMode.Manage, true, false))
        waitFor("the wallet home") { activity.screen() is ActivateScreen }
        clickText(activity, "Stored value")
        waitFor("the stored-value screen") { activity.screen() is StoredValueScreen }
        // Member M1001 has the stored-value card SV-1001, which arrives here as the method uuid
        // inside the destination bundle.
        assertEquals("SV-1001", activity.screen()!!.requireArguments().getBundle("passcode.destination.bundle")!!
            .getString("stored.value.stored.value.method.uuid"))

        val without = launch(WalletInfo("mp-M1002", VerifyMode.Manage, true, false))
        waitFor("the wallet home") { without.screen() is ActivateScreen }
        clickText(without, "Stored value")
        // M1002 has no stored-value card, so the same menu item raises the error dialog instead of
        // navigating.
        waitFor("the error dialog") { without.supportFragmentManager.findFragmentByTag("wallet.error") != null }
        assertTrue(without.texts().contains("You have no stored value card."))
        // The home screen stays in the content container behind the dialog.
        assertTrue(without.screen() is ActivateScreen)
    }

    private fun clickText(activity: FragmentActivity, text: String) {
        // Depth-first search in child order, so the first TextView whose whole text equals the
        // given string wins.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Only the current screen's view is searched, not dialogs or sheets. The !! turns a
        // missing screen or an unmatched text into a NullPointerException.
        find(activity.screen()!!.requireView())!!.performClick()
    }
}
