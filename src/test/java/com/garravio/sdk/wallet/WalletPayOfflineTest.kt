/*
 * Runs the in-store payment flow for member mp-M1001. Passing the gate opens PayOfflineFragment,
 * which shows a pay code for the selected pay type. The tests play the cashier by posting scans to
 * the backend over HTTPS, then check the success, failure, expiry, card, instalment, carrier and
 * top-up screens that follow. payOffline opens the activity, passes the gate and waits for a
 * transaction ID and a QR bitmap, and scan sends that ID with an amount. waitFor here can also
 * advance the main looper's clock each round, so delayed work such as the code's countdown runs
 * without waiting in real time.
 */
package com.garravio.sdk.wallet

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.wallet.ui.PasscodeEnterViewModel
import app.wallet.ui.IdRes2
import app.wallet.ui.WalletActivityContract
import app.wallet.ui.WalletInfo
import app.wallet.ui.WalletRedirect
import backend.ShopBackend
import com.garravio.sdk.wallet.data.paytype.PayType
import com.google.gson.JsonNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.PreferenceStore
import java.net.URL
import java.time.Duration
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import java.io.File
import java.security.KeyStore

/** Paying in a store with the wallet's pay code, against the stand-in wallet backend and its store's scans. */
@RunWith(RobolectricTestRunner::class)
class WalletPayOfflineTest {
    companion object {
        /**
         * Created when first read and shared by all tests here, so setUp resets the fields the
         * tests depend on.
         */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend
        PreferenceStore(app).storage.sharedPreferences.edit().putString("pubableKey", "pk_shop2_wallet").commit()
        synchronized(backend.shop) {
            // Restores 802413 with no failed attempts and no grant, which every passGate call
            // relies on.
            backend.shop["walletPasscodes"].asJsonObject["users"].asJsonObject["U-1001"].asJsonObject.apply {
                addProperty("passcode", "802413")
                addProperty("attemptsCount", 0)
                add("grant", JsonNull.INSTANCE)
            }
        }
    }

    /** Runs the main looper until [condition] holds, moving its clock on by [step] each round. */
    private fun waitFor(what: String, step: Duration = Duration.ZERO, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            // idleFor runs tasks posted up to step ahead on the looper's clock. With the default
            // Duration.ZERO, only work that is already due runs.
            if (!step.isZero) shadowOf(Looper.getMainLooper()).idleFor(step)
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    private fun FragmentActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(IdRes2.content_fragment)

    private fun FragmentActivity.dialog(tag: String): DialogFragment? = supportFragmentManager.findFragmentByTag(tag) as? DialogFragment

    private fun FragmentActivity.dialogTexts(tag: String): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        dialog(tag)?.dialog?.window?.decorView?.let(::walk)
        return out
    }

    /** Passes the passcode gate on screen. */
    private fun FragmentActivity.passGate() {
        // Also requires digitCount to have active observers and the Ready state, so the digits are
        // not typed before the gate's view is observing its model.
        waitFor("the passcode gate") { (screen() as? StoredValueScreen)?.view != null && (screen() as StoredValueScreen).viewModel.digitCount.hasActiveObservers() && (screen() as StoredValueScreen).viewModel.state.value == PasscodeEnterViewModel.State.Ready }
        val gate = screen() as StoredValueScreen
        "802413".forEach { AppendDigitReference(gate.viewModel)(it.toString()) }
    }

    /** Opens the wallet to pay in a store and waits for the first pay code. */
    private fun payOffline(): Pair<FragmentActivity, PayOfflineFragment> {
        // PayOffline mode for mp-M1001, where the gate comes first.
        val activity = Robolectric.buildActivity(WalletActivity::class.java, WalletActivityContract().createIntent(app, WalletInfo("mp-M1001", VerifyMode.PayOffline, true, false))).setup().get()
        activity.passGate()
        waitFor("the pay-offline screen") { (activity.screen() as? PayOfflineFragment)?.view != null }
        val screen = activity.screen() as PayOfflineFragment
        // Both the transaction ID, which is what the cashier scans, and the QR bitmap must exist
        // before a test reads the state.
        waitFor("the pay code") { !screen.viewModel.viewState.value?.transactionId.isNullOrEmpty() && screen.viewModel.qrCodeBitmap.value != null }
        return activity to screen
    }

    /** The store's cashier scans [code] for [amount]. */
    private fun scan(code: String, amount: Int): String {
        // The host comes from the running backend, and the body sent below is JSON holding the
        // scanned code and the amount.
        val connection = URL("https://${backend.host}/api/wallet/store-scans").openConnection() as HttpsURLConnection
        // The stand-in's certificate, from the trust store its start wrote.
        val store = KeyStore.getInstance("PKCS12").apply {
            // Loads the PKCS12 trust store named by the javax.net.ssl.trustStore property.
            File(System.getProperty("javax.net.ssl.trustStore")).inputStream().use { load(it, "changeit".toCharArray()) }
        }
        // A TLS context built only from that store's trust managers, so this connection accepts
        // the backend's certificate.
        connection.sslSocketFactory = SSLContext.getInstance("TLS").apply {
            init(null, TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(store) }.trustManagers, null)
        }.socketFactory
        connection.requestMethod = "POST"
        connection.doOutput = true
        // The same publishable key setUp saved for the app.
        connection.setRequestProperty("N1-PUBLISHABLE-KEY", "pk_shop2_wallet")
        connection.outputStream.use { it.write("""{"code": "$code", "amount": $amount}""".toByteArray()) }
        // Below 300 the body is read from inputStream, otherwise from errorStream, so callers get
        // the body either way and check it for Success or Fail.
        return (if (connection.responseCode < 300) connection.inputStream else connection.errorStream).use { it.readBytes().decodeToString() }
    }

    @Test
    fun theDefaultCardsPayCodeIsShownAndTheStoresScanPaysIt() {
        val (activity, screen) = payOffline()
        val state = screen.viewModel.viewState.value!!
        // The recommendation names the default card's pay type; the default card is picked.
        assertEquals(PayType.CreditCard, state.payType)
        assertEquals(listOf("CC-1001", "CC-1002", "CC-1003"), state.creditCard!!.cards!!.map { it.uuid })
        // Index 0 is CC-1001, the first card in the list.
        assertEquals(0, state.creditCard.currentCardIndex)
        assertNotNull(state.qrCodeBitmap)
        assertEquals("Show this code to the cashier.", screen.viewModel.message.value)

        // The 1200 scan answers Success. The success dialog's first text is its title, and the
        // second contains the amount formatted as 1,200.
        assertTrue(scan(state.transactionId!!, 1200).contains("Success"))
        // Each round moves the looper's clock on by one second, until the success dialog appears.
        waitFor("the payment's success", Duration.ofSeconds(1)) { activity.dialog("pay.offline.success") != null }
        val texts = activity.dialogTexts("pay.offline.success")
        assertEquals("Payment successful", texts[0])
        assertTrue(texts[1], texts[1].contains("1,200"))
    }

    @Test
    fun anExpiredCodeIsDroppedAndARefreshAsksThePasscodeForANewOne() {
        val (activity, screen) = payOffline()
        val first = screen.viewModel.viewState.value!!.transactionId!!
        waitFor("the countdown", Duration.ofSeconds(1)) { screen.viewModel.viewState.value?.shouldShowCountdownTimer == true }
        // The countdown starts between 50 and 54, which leaves room for the seconds already
        // stepped while waiting.
        assertTrue(screen.viewModel.viewState.value!!.countdownDisplay!!.toInt() in 50..54)

        // Stepping further runs the countdown out, which drops the code: transactionId becomes
        // empty and orderId null.
        waitFor("the code's expiry", Duration.ofSeconds(1)) { activity.dialog("wallet.error") != null }
        assertEquals(listOf("Code expired", "The payment code has expired. Refresh it."), activity.dialogTexts("wallet.error").take(2))
        assertEquals("", screen.viewModel.viewState.value!!.transactionId)
        assertNull(screen.viewModel.orderId)
        activity.dialog("wallet.error")!!.requireView().findViewById<View>(IdRes2.dialog_positive_btn).performClick()

        // A refresh goes back through the gate, and the new code must differ from first.
        RefreshPayCodeAction(screen.viewModel).invoke()
        activity.passGate()
        waitFor("a new pay code") { (activity.screen() as? PayOfflineFragment)?.viewModel?.viewState?.value?.transactionId.let { !it.isNullOrEmpty() && it != first } }
        assertNotEquals(first, screen.viewModel.viewState.value!!.transactionId)
    }

    @Test
    fun aShortBalanceFailsAndABigCardPaymentGoesOnAtItsPaymentUrl() {
        val (activity, screen) = payOffline()
        // Switching to StoredValue asks for a new code of that type, which the next wait checks by
        // payType and a non-empty ID.
        SelectPayTypeFunction(screen.viewModel).invoke(PayType.StoredValue)
        waitFor("the stored-value code") {
            screen.viewModel.viewState.value?.let { it.payType == PayType.StoredValue && !it.transactionId.isNullOrEmpty() } == true
        }
        // The only stored-value card holds 1,500, so a scan for 5000 answers Fail.
        assertTrue(screen.viewModel.viewState.value!!.storedValue!!.cards!!.single().balance.contains("1,500"))
        assertTrue(scan(screen.viewModel.viewState.value!!.transactionId!!, 5000).contains("Fail"))
        waitFor("the payment's failure", Duration.ofSeconds(1)) { activity.dialog("pay.offline.fail") != null }
        // The fail dialog's button offers another card: the card-entry page.
        activity.dialog("pay.offline.fail")!!.requireView().findViewById<View>(IdRes2.dialog_positive_btn).performClick()
        waitFor("the card-entry page") { activity.screen() is AddCreditCardFragment && activity.dialog("pay.offline.fail") == null }

        // A second activity, back on the default credit card. A 3000 scan leads to
        // PayMessageScreen with the payment URL as param3 and Pay as param2.
        val (again, card) = payOffline()
        val code = card.viewModel.viewState.value!!.transactionId!!
        scan(code, 3000)
        // The payment goes on at its payment URL's page in the wallet.
        waitFor("the payment URL", Duration.ofSeconds(1)) { again.screen() is PayMessageScreen }
        assertEquals("https://${backend.host}/wallet/payments/$code", again.screen()!!.requireArguments().getString("param3"))
        assertEquals("Pay", again.screen()!!.requireArguments().getString("param2"))
    }

    @Test
    fun aCardsInstalmentsOpenItsDetailWithTheShopsBanks() {
        val (activity, screen) = payOffline()
        // Tapping CC-1001's instalments opens WalletDetailFragment, which lists the shop's banks
        // with their instalment counts.
        screen.viewModel.viewState.value!!.creditCard!!.onInstalmentClick("CC-1001")
        waitFor("the card's detail") { (activity.screen() as? WalletDetailFragment)?.view != null }
        val texts = mutableListOf<TextView>()
        // Keeps every TextView, empty or not, so the Instalments entry can be clicked later as
        // well as read.
        fun walk(v: View) {
            if (v is TextView) texts += v
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(activity.screen()!!.requireView())
        assertTrue(texts.any { it.text.toString() == "．Cathay：3 instalments / 6 instalments / 12 instalments" })
        // Opening the detail does not pick an instalment yet.
        assertNull(screen.viewModel.selectedInstalment.value)

        // Its entry turns them on for this card on the card-entry page.
        texts.last { it.text.toString() == "Instalments" }.performClick()
        // The card-entry page receives the card's uuid as param1 and Instalment as param2.
        waitFor("the instalment page") { activity.screen() is AddCreditCardFragment }
        val args = activity.screen()!!.requireArguments()
        assertEquals("CC-1001" to "Instalment", args.getString("param1") to args.getString("param2"))
    }

    @Test
    fun theCarrierEntryShowsTheCodeAndLeavesForTheShopsCarrierPage() {
        val (activity, screen) = payOffline()
        // The ECarrier redirect first shows the carrier code dialog. Confirming it finishes the
        // activity with walletRedirectUrl set to ECarrier?landing= followed by PayOffline's page.
        FinishWithRedirectReference(screen).invoke(WalletRedirect.ECarrier)
        waitFor("the carrier code") { activity.dialog("carrier.code")?.dialog?.isShowing == true }
        val dialog = activity.dialog("carrier.code")!!.dialog as androidx.appcompat.app.AlertDialog
        assertTrue(activity.dialogTexts("carrier.code").contains("No carrier code set"))
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the redirect") { activity.isFinishing }
        assertEquals("ECarrier?landing=" + VerifyMode.PayOffline.page, shadowOf(activity).resultIntent.getStringExtra("walletRedirectUrl"))
    }

    @Test
    fun addingACardOffersTheBindProvidersOrOpensTheCardForm() {
        val (activity, screen) = payOffline()
        // The shop has an extra card-bind provider: the sheet lets the user choose.
        screen.viewModel.viewState.value!!.creditCard!!.onAddCardClick()
        // While the sheet is shown, addCreditCardEvent is false, as the next line asserts.
        waitFor("the provider sheet") { activity.supportFragmentManager.findFragmentByTag("add.credit.card") is AddCreditCardBottomSheetFragment }
        assertEquals(false, screen.viewModel.addCreditCardEvent.value)
        (activity.supportFragmentManager.findFragmentByTag("add.credit.card") as DialogFragment).dismissNow()

        // Without one, the card form opens at once.
        val session = screen.activityViewModel.value
        // Setting paymentMethodSetting to null in the session's settings removes the extra
        // provider, so the next tap opens the form directly.
        session.settingsState.value = session.settingsState.value!!.copy(paymentMethodSetting = null)
        screen.viewModel.viewState.value!!.creditCard!!.onAddCardClick()
        waitFor("the card form") { activity.screen() is AddCreditCardFragment }
        // The card form gets the session's buildPageUrl result as its param3.
        assertEquals(session.buildPageUrl(), activity.screen()!!.requireArguments().getString("param3"))
    }

    @Test
    fun aStoredValuesTopUpGoesThroughThePasscodeToItsTopUpScreen() {
        val (activity, screen) = payOffline()
        // The credit card's code, kept so the wait below can tell when the stored-value code has
        // replaced it.
        val cardCode = screen.viewModel.viewState.value!!.transactionId
        SelectPayTypeFunction(screen.viewModel).invoke(PayType.StoredValue)
        // The stored value's own pay code comes first: its answer carries the next access token.
        waitFor("the stored value's pay code") { screen.viewModel.viewState.value?.storedValue?.cards != null && screen.viewModel.viewState.value?.transactionId.let { !it.isNullOrEmpty() && it != cardCode } }
        val stored = screen.viewModel.viewState.value!!.storedValue!!
        // Opening the stored-value card asks for the passcode again before the top-up screen is
        // shown.
        stored.onEntryClick(stored.cards!!.single())
        activity.passGate()
        waitFor("the top-up screen") { (activity.screen() as? WalletFragment2)?.view != null }
        val topUp = (activity.screen() as WalletFragment2).storedValueViewModel
        waitFor("the stored value") { topUp.uiState.value?.currentCard != null }
        // The top-up screen shows SV-1001, and the pay screen's selectedStoredCard is cleared.
        assertEquals("SV-1001", topUp.uiState.value!!.currentCard!!.uuid)
        assertNull(screen.viewModel.selectedStoredCard.value)
    }
}
