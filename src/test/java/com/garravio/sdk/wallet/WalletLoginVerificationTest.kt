/*
 * Drives a managed-mode wallet launch for member mp-M1005, whose login opens an SMS verification
 * dialog. It checks that a wrong code leaves the dialog up with an error, while the code the
 * backend recorded as sent signs the member in. The backend starts once through the lazy companion
 * property, and setUp clears user U-1005's SMS record before each test, so a code has to be sent
 * again. Progress is observed through waitFor, which drains the main looper between checks, and
 * the dialog's views are read by walking its view tree.
 */
package com.garravio.sdk.wallet

import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.wallet.ui.IdRes2
import app.wallet.ui.WalletActivityContract
import app.wallet.ui.WalletInfo
import backend.ShopBackend
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.PreferenceStore

/** A wallet login that needs an SMS verification (the login intent's dialog), against the stand-in wallet backend. */
@RunWith(RobolectricTestRunner::class)
class WalletLoginVerificationTest {
    companion object {
        /**
         * Created on first access and then shared by every test instance, because it lives in the
         * companion; state the tests change has to be reset in setUp.
         */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * U-1005's SMS record inside the backend's shop JSON; the test reads it and changes it in
     * place rather than through a request.
     */
    private fun sms(): JsonObject = backend.shop["walletPasscodes"].asJsonObject["users"].asJsonObject["U-1005"].asJsonObject

    @Before
    fun setUp() {
        // Reading the lazy property is enough to start the backend before any activity is
        // launched.
        backend
        PreferenceStore(app).storage.sharedPreferences.edit().putString("pubableKey", "pk_shop2_wallet").commit()
        // Holds the shop object's monitor, so the reset is not interleaved with other code that
        // synchronizes on the same object.
        synchronized(backend.shop) {
            sms().apply {
                // Zeroing sentAt and verifyAttempts and nulling sentCode means a non-null sentCode
                // later can only come from this test's login.
                listOf("sentAt", "verifyAttempts").forEach { addProperty(it, 0) }
                add("sentCode", JsonNull.INSTANCE)
            }
        }
    }

    /**
     * Polls the condition and drains queued main-looper work before each time check. After 15
     * seconds of wall time, check throws IllegalStateException naming what. The 20 ms sleep lets
     * work on other threads move on between rounds.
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
        WalletActivity::class.java, WalletActivityContract().createIntent(app, WalletInfo("mp-M1005", VerifyMode.Manage, true, false)),
    ).setup().get()

    private fun FragmentActivity.verification() = supportFragmentManager.findFragmentByTag("wallet.verify") as? VerificationDialogFragment

    private fun VerificationDialogFragment.enter(code: String) {
        val dialog = dialog as AlertDialog
        // Breadth-first walk: each generation is the children of the previous one, and the
        // sequence ends when a level is empty. The first EditText found is taken as the code
        // field.
        val field = generateSequence(listOf(dialog.window!!.decorView)) { views ->
            views.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<EditText>().first()
        field.setText(code)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun loginVerificationSendsACodeAndTheRightOneSignsTheMemberIn() {
        val activity = launch()
        // Both the view model and a sent code must exist before typing, because the wrong-code
        // choice below is made by comparing against sentCode.
        waitFor("the login verification and its SMS") { activity.verification()?.viewModel != null && !sms()["sentCode"].isJsonNull }
        val verification = activity.verification()!!

        // A wrong code shows under the field and keeps the dialog.
        verification.enter("000000".takeIf { it != sms()["sentCode"].asString } ?: "111111")
        // The error is awaited on the view model's live data, and only then is the dialog's text
        // searched for the message.
        waitFor("the wrong code's message") { verification.viewModel!!.verifyCodeLiveData.value?.errorCodeMessageType != null }
        assertEquals("The code is incorrect", (verification.dialog as AlertDialog).window!!.decorView.let { root ->
            generateSequence(listOf(root)) { views ->
                views.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.ifEmpty { null }
            }.flatten().filterIsInstance<android.widget.TextView>().filter { it !is EditText }.map { it.text.toString() }
                .first { it.contains("incorrect", ignoreCase = true) }
        })

        // Typing the recorded sentCode should sign the member in. The content area then holds
        // ActivateScreen, and the wallet.verify fragment is gone.
        verification.enter(sms()["sentCode"].asString)
        waitFor("the wallet home") { activity.supportFragmentManager.findFragmentById(IdRes2.content_fragment) is ActivateScreen }
        assertEquals(null, activity.verification())
    }
}
