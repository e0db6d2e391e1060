/*
 * These tests run the wallet for U-1004, whose status setUp sets to VerificationRequired, so
 * launching shows the verify dialog under the "wallet.verify" tag. This class starts a backend of
 * its own in its companion. setUp resets that user's SMS record, which the tests read to learn the
 * code that was sent and edit to change its sentAt or attempts. The dialog is driven through its
 * AlertDialog buttons and the EditText found by walking its view tree. Each test ends on
 * ActivateScreen, or on the "wallet.error" dialog and the activity finishing.
 */
package com.garravio.sdk.wallet

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.wallet.ui.IdRes2
import app.wallet.ui.BannerState as StringIds
import app.wallet.ui.WalletActivityContract
import app.wallet.ui.WalletInfo
import backend.ShopBackend
import com.google.gson.JsonNull
import com.google.gson.JsonObject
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

/** A wallet user that needs an SMS verification (the wallet's verify dialog), against the stand-in wallet backend. */
@RunWith(RobolectricTestRunner::class)
class WalletUserVerificationTest {
    companion object {
        /**
         * by lazy starts the backend on the first read, and later reads return the same instance.
         */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * This returns the live record, so reads see what the backend stored and edits change what it
     * uses.
     */
    private fun sms(): JsonObject = backend.shop["walletPasscodes"].asJsonObject["users"].asJsonObject["U-1004"].asJsonObject

    @Before
    fun setUp() {
        // Reading the property starts the backend before its shop is edited.
        backend
        synchronized(backend.shop) {
            backend.shop["wallet"].asJsonObject["users"].asJsonArray.map { it.asJsonObject }
                .first { it["uuid"].asString == "U-1004" }.addProperty("status", "VerificationRequired")
        }
        PreferenceStore(app).storage.sharedPreferences.edit().putString("pubableKey", "pk_shop2_wallet").commit()
        synchronized(backend.shop) {
            sms().apply {
                // With sentAt at 0 and no sentCode, the next send counts as the first one, and
                // zero attempts keep the user unrestricted.
                listOf("sentAt", "verifyAttempts").forEach { addProperty(it, 0) }
                add("sentCode", JsonNull.INSTANCE)
            }
        }
    }

    /**
     * Unlike the stored-value test, idle() runs only the tasks already due and does not move the
     * looper's clock forward.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    private fun launch(): FragmentActivity = Robolectric.buildActivity(
        WalletActivity::class.java, WalletActivityContract().createIntent(app, WalletInfo("mp-M1004", VerifyMode.Manage, true, false)),
    ).setup().get()

    /**
     * This is null when nothing is under the tag or the fragment is of another type.
     */
    private fun FragmentActivity.verify() = supportFragmentManager.findFragmentByTag("wallet.verify") as? WalletDialogFragment

    /**
     * The walk goes level by level from the decor view. ifEmpty(null) ends the sequence when a
     * level has no children. For a decor with two children that each have one child, the result is
     * decor, the two children, then the two grandchildren.
     */
    private fun WalletDialogFragment.views(): List<View> = generateSequence(listOf((dialog as AlertDialog).window!!.decorView)) { views ->
        views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.ifEmpty { null }
    }.flatten().toList()

    private fun WalletDialogFragment.press() = (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /**
     * The first EditText in tree order is the code field, and pressing the positive button submits
     * it.
     */
    private fun WalletDialogFragment.enter(code: String) {
        views().filterIsInstance<EditText>().first().setText(code)
        press()
    }

    @Test
    fun theVerifyDialogSendsACodeAndTheRightOneLetsTheUserActivateTheWallet() {
        val activity = launch()
        waitFor("the verify dialog") { activity.verify()?.dialog?.isShowing == true }
        val verify = activity.verify()!!
        // The first press of the positive button asks for the SMS, after which the code field
        // becomes visible.
        verify.press()
        waitFor("the SMS") { !sms()["sentCode"].isJsonNull }
        waitFor("the code field") { verify.views().filterIsInstance<EditText>().first().visibility == View.VISIBLE }

        // A wrong code shows under the field and keeps the dialog.
        verify.enter("000000".takeIf { it != sms()["sentCode"].asString } ?: "111111")
        waitFor("the wrong code's message") {
            verify.views().filterIsInstance<TextView>().filter { it !is EditText }.any { it.text.contains("incorrect", ignoreCase = true) }
        }

        // The right code replaces the content with ActivateScreen and removes the dialog, while
        // the activity keeps running.
        verify.enter(sms()["sentCode"].asString)
        waitFor("the activation page") { activity.supportFragmentManager.findFragmentById(IdRes2.content_fragment) is ActivateScreen }
        assertEquals(null, activity.verify())
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun aCodeAskedAgainTooSoonIsRefusedAndOneSentLaterVerifiesUnderTheRotatedToken() {
        val activity = launch()
        waitFor("the verify dialog") { activity.verify()?.dialog?.isShowing == true }
        val verify = activity.verify()!!
        verify.press()
        waitFor("the SMS") { !sms()["sentCode"].isJsonNull }
        waitFor("the code field") { verify.views().filterIsInstance<EditText>().first().visibility == View.VISIBLE }
        val first = sms()["sentCode"].asString
        // The neutral button is the resend, kept so it can be pressed twice.
        val resend = (verify.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL)

        // Within the resend interval the stand-in refuses: the wait's dialog shows and the first code stays.
        resend.performClick()
        waitFor("the wait's dialog") { activity.supportFragmentManager.findFragmentByTag("wallet.error") is ErrorDialogFragment2 }
        // The error dialog's description must equal dialog_temp_restricted_desc.
        assertEquals(app.getString(StringIds.dialog_temp_restricted_desc), (activity.supportFragmentManager.findFragmentByTag("wallet.error") as ErrorDialogFragment2).description)
        (activity.supportFragmentManager.findFragmentByTag("wallet.error") as ErrorDialogFragment2).dismiss()
        assertEquals(first, sms()["sentCode"].asString)

        // Once the interval has passed a new code is sent; it verifies with the token the resend's answer gave.
        synchronized(backend.shop) { sms().addProperty("sentAt", 0) }
        resend.performClick()
        waitFor("the second SMS") { sms()["sentCode"].takeUnless { it.isJsonNull }?.asString.let { it != null && it != first } }
        // One more idle runs the main-thread work queued by the resend's answer before the code is
        // typed.
        shadowOf(Looper.getMainLooper()).idle()
        verify.enter(sms()["sentCode"].asString)
        waitFor("the activation page") { activity.supportFragmentManager.findFragmentById(IdRes2.content_fragment) is ActivateScreen }
    }

    @Test
    fun aRestrictedUserIsRefusedTheCodeAndCancellingEndsTheWallet() {
        // Five attempts are set before launch, so the request for a code is refused from the
        // start.
        synchronized(backend.shop) { sms().addProperty("verifyAttempts", 5) }
        val activity = launch()
        waitFor("the verify dialog") { activity.verify()?.dialog?.isShowing == true }
        val verify = activity.verify()!!
        verify.press()
        waitFor("the restricted dialog") { activity.supportFragmentManager.findFragmentByTag("wallet.error") is ErrorDialogFragment2 }
        assertEquals(app.getString(StringIds.error_dialog_verify_restricted_title), (activity.supportFragmentManager.findFragmentByTag("wallet.error") as ErrorDialogFragment2).title)
        assertTrue(sms()["sentCode"].isJsonNull)
        // No code is stored, and the verify view model's request stays null.
        assertEquals(null, verify.viewModel.value.request.value)

        (verify.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor("the wallet to end") { activity.isFinishing }
    }
}
