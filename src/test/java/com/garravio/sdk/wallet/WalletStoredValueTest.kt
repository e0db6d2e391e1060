/*
 * These tests drive the wallet activity under Robolectric against the backend held by
 * WalletActivityTest. Every test reads that backend's in-memory shop JSON, and edits it while
 * holding synchronized(backend.shop). setUp resets the SV-1001 balance, the settle delay and the
 * U-1001 passcode record. open launches the activity, types the passcode into the
 * StoredValueScreen gate and waits until WalletFragment2 replaces it; topUp builds on open and
 * also waits until the amounts and cards have loaded. The tests then call StoredValueViewModel
 * directly and check both its LiveData and the balance stored in the shop JSON.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.wallet.ui.PasscodeEnterViewModel
import app.wallet.ui.CreditCardAddObserver
import app.wallet.ui.IdRes2
import app.wallet.ui.IdType
import app.wallet.ui.StoredValueWalletAccount
import app.wallet.ui.TransitionMode
import app.wallet.ui.WalletActivityContract
import app.wallet.ui.WalletInfo
import app.wallet.ui.navigateToWithDefaults
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import app.wallet.ui.SelectCreditCardAction2
import com.garravio.sdk.wallet.data.paytype.PayType
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.PreferenceStore

/** Topping up a stored value, against the stand-in wallet. */
@RunWith(RobolectricTestRunner::class)
class WalletStoredValueTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This is read through a getter on each use, so every use reaches the one backend kept by
     * WalletActivityTest, which WalletTokenTest also uses, and shop edits outlive each test.
     */
    private val backend get() = WalletActivityTest.backend

    /**
     * The lookup walks wallet.users to U-1001, then paymentMethods to SV-1001, then payTypeData.
     * It returns that JsonObject itself, so addProperty on the result changes what the backend
     * holds. first throws if either uuid is missing.
     */
    private fun storedValue(): JsonObject = backend.shop["wallet"].asJsonObject["users"].asJsonArray.map { it.asJsonObject }
        .first { it["uuid"].asString == "U-1001" }["paymentMethods"].asJsonArray.map { it.asJsonObject }.first { it["uuid"].asString == "SV-1001" }["payTypeData"].asJsonObject

    @Before
    fun setUp() {
        // The backend is read first so it exists before the preferences and the shop are touched.
        backend
        // The client takes its publishable key from these preferences. commit writes
        // synchronously, so the activity launched afterwards already sees the key.
        PreferenceStore(app).storage.sharedPreferences.edit().putString("pubableKey", "pk_shop2_wallet").commit()
        // Each test starts from a balance of 1500, settleMillis of 1000, a passcode with zero
        // attempts and no grant, whatever earlier tests changed.
        synchronized(backend.shop) {
            storedValue().addProperty("amount", 1500)
            backend.shop["walletStoredValues"].asJsonObject.addProperty("settleMillis", 1000)
            backend.shop["walletPasscodes"].asJsonObject["users"].asJsonObject["U-1001"].asJsonObject.apply {
                addProperty("passcode", "802413")
                addProperty("attemptsCount", 0)
                // JsonNull removes any grant that an earlier test's passcode entry left on the
                // user.
                add("grant", JsonNull.INSTANCE)
            }
        }
    }

    /**
     * The condition is polled about every 20 ms for up to 15 s of real time. On timeout, check
     * throws IllegalStateException naming what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            // The main looper's clock moves on with the real one, so the view model's delays come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // The real sleep gives background threads, such as the HTTP calls, time to answer
            // between looper steps.
            Thread.sleep(20)
        }
    }

    /**
     * This is null until something has been placed in the content container.
     */
    private fun FragmentActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(IdRes2.content_fragment)

    /**
     * Launches the wallet, types the passcode on the gate, whose StoredValue destination goes on to the stored-value
     * screen with the gate's result.
     */
    private fun open(info: WalletInfo, gateArgs: Bundle? = null): Pair<FragmentActivity, WalletFragment2> {
        // setup() takes the activity through create, start and resume, with the intent the
        // contract builds from info.
        val activity = Robolectric.buildActivity(WalletActivity::class.java, WalletActivityContract().createIntent(app, info)).setup().get()
        // With gateArgs, the gate is pushed on top of the first screen. Without them, the launch
        // info itself must lead to StoredValueScreen, or the wait below times out.
        if (gateArgs != null) {
            waitFor("the wallet") { activity.screen() != null }
            activity.navigateToWithDefaults(StoredValueScreen(), gateArgs, TransitionMode.AddStack)
        }
        // Digits are typed only once the gate's view exists, digitCount is observed and the state
        // is Ready, so input goes to a gate that takes it.
        waitFor("the passcode gate") { (activity.screen() as? StoredValueScreen)?.view != null && (activity.screen() as StoredValueScreen).viewModel.digitCount.hasActiveObservers() && (activity.screen() as StoredValueScreen).viewModel.state.value == PasscodeEnterViewModel.State.Ready }
        val gate = activity.screen() as StoredValueScreen
        "802413".forEach { AppendDigitReference(gate.viewModel)(it.toString()) }
        // After the sixth digit the gate hands over to WalletFragment2. The cast below throws if
        // any other screen is on top.
        waitFor("the stored-value screen") { (activity.screen() as? WalletFragment2)?.view != null }
        return activity to activity.screen() as WalletFragment2
    }

    /** The top-up screen of SV-1001, as the stored-value entry opens it, with the shop's amounts and the cards loaded. */
    private fun topUp(): Pair<FragmentActivity, StoredValueViewModel> {
        // The gate's destination is "StoredValue", and the nested bundle carries the SV-1001 uuid
        // on to the stored-value screen.
        val args = bundleOf("passcode.destination" to "StoredValue", "passcode.destination.bundle" to bundleOf("stored.value.stored.value.method.uuid" to "SV-1001"))
        val (activity, screen) = open(WalletInfo("mp-M1001", VerifyMode.Manage, true, false), args)
        val vm = screen.storedValueViewModel
        // The label embeds the current uiState and errorEvent, so a timeout shows where loading
        // stopped. Both lists must be non-empty and a current card must be set.
        waitFor("the amounts and cards: ${vm.uiState.value} ${vm.errorEvent.value}") { vm.uiState.value?.onlineState?.let { it.amountOptions.isNotEmpty() && it.creditCards.isNotEmpty() } == true && vm.uiState.value?.currentCard != null }
        return activity to vm
    }

    /**
     * Request code 0 is passed, and the result intent is the one setResult stored, read through
     * the activity's shadow.
     */
    private fun FragmentActivity.resultCode() = WalletActivityContract().parseResult(0, shadowOf(this).resultIntent)

    /**
     * An online top-up leaves the wallet for a payment page, and the credit shows once the wallet
     * is reopened on that transaction.
     */
    @Test
    fun aTopUpOnItsPaymentPageIsCreditedWhenTheWalletComesBack() {
        val (activity, vm) = topUp()
        val online = vm.uiState.value!!.onlineState!!
        // The options, limits and payment type come from the shop data, and the current card is
        // the one named in the gate's bundle.
        assertEquals(listOf(500, 1000, 2000), online.amountOptions.map { it.amount })
        assertEquals(100 to 10000, online.minAmount!!.amount to online.maxAmount!!.amount)
        assertEquals(PaymentMethodType.Online, vm.uiState.value!!.type)
        assertEquals("SV-1001", vm.uiState.value!!.currentCard!!.uuid)

        // Paying 2000 from CC-1001 ends the activity with a Redirect result that carries the
        // payment page URL.
        vm.confirm("CC-1001", 2000)
        waitFor("the payment page") { activity.isFinishing }
        val result = activity.resultCode()
        assertEquals(DialogMessage.Redirect.name, result.resultCode)
        // The transaction id is the URL's last path segment; for a URL ending in /abc it is abc.
        val transactionId = result.redirectUrl.substringAfterLast('/')

        // The user pays on the page; the wallet is opened again on the top-up's transaction.
        val paid = OkHttpClient().newCall(Request.Builder().url(result.redirectUrl).post(ByteArray(0).toRequestBody()).build()).execute().use { it.body!!.string() }
        assertTrue(paid, paid.contains("PaymentSuccessful"))
        // One real second matches the settleMillis of 1000 set in setUp.
        Thread.sleep(1000)
        // No gateArgs here: the account info with IdType.WalletTransactionId must itself lead
        // through the gate.
        val (_, screen) = open(StoredValueWalletAccount("mp-M1001", true, false, transactionId, IdType.WalletTransactionId))
        waitFor("the result") { screen.storedValueViewModel.resultEvent.value != null }
        val success = screen.storedValueViewModel.resultEvent.value as ViewEvent.Success
        // The amount is shown formatted as "2,000", and the balance goes from 1500 to 3500.
        assertTrue(success.amount, success.amount.contains("2,000"))
        assertEquals(3500, storedValue()["amount"].asInt)
    }

    @Test
    fun amountsOutsideTheLimitsAreRefusedAndAWrongGrantAsksForThePasscodeAgain() {
        val (_, vm) = topUp()
        // Each answer changes requestToken, so a changed token with processing over means the
        // refusal has arrived. No error or view event may follow it.
        fun refused(amount: Int) {
            val key = vm.requestToken
            vm.confirm("CC-1001", amount)
            waitFor("the answer to $amount") { !vm.isProcessing && vm.requestToken != key }
            assertNull(vm.errorEvent.value)
            assertNull(vm.viewEvent.value)
        }
        // 50 is below the minimum of 100, and 10001 is above the maximum of 10000.
        refused(50)
        refused(10001)
        synchronized(backend.shop) { storedValue().addProperty("amount", 45000) }
        // 6000 is within 100..10000, so this refusal follows the balance raised to 45000, and the
        // balance stays unchanged.
        refused(6000)
        assertEquals(45000, storedValue()["amount"].asInt)

        // A bad grant makes the view model raise grantIncorrect and clear pendingPasscode, and no
        // money moves.
        vm.pendingPasscode = "not-a-grant"
        vm.confirm("CC-1001", 500)
        waitFor("the wrong grant") { vm.grantIncorrect.value == true }
        assertNull(vm.pendingPasscode)
        assertEquals(45000, storedValue()["amount"].asInt)
    }

    @Test
    fun aPaidTopUpNotYetCreditedIsCheckedOnceMore() {
        val (_, vm) = topUp()
        // With settleMillis at 1000, the 500 arrives after one more check: 1500 + 500 = 2000.
        vm.confirm("CC-1001", 500)
        waitFor("the result after one more check") { vm.resultEvent.value != null }
        assertTrue(vm.resultEvent.value is ViewEvent.Success)
        assertEquals(2000, storedValue()["amount"].asInt)
        waitFor("the balance") { vm.uiState.value?.currentCard?.balance?.amount == 2000 }

        // At 60_000 the credit is still missing after the second check, so the error dialog shows,
        // no result is raised and the balance stays 2000.
        synchronized(backend.shop) { backend.shop["walletStoredValues"].asJsonObject.addProperty("settleMillis", 60_000) }
        // A second activity is opened on the same backend, so it starts from the 2000 balance.
        val (activity, slow) = topUp()
        slow.confirm("CC-1001", 500)
        waitFor("the error after the second check") { activity.supportFragmentManager.findFragmentByTag("wallet.error") != null }
        assertNull(slow.resultEvent.value)
        assertEquals(2000, storedValue()["amount"].asInt)
    }

    @Test
    fun theCardSwitchPicksTheCardThatPaysAndTheCardToppedUp() {
        val (activity, vm) = topUp()
        val screen = activity.screen() as WalletFragment2
        fun pick(index: Int) {
            // A row is clicked through performItemClick with a view from the list's own adapter.
            // The wait ends once the dialog fragment is removed.
            val dialog = activity.supportFragmentManager.findFragmentByTag("card.switch") as CardSwitchDialog
            val list = (dialog.dialog as androidx.appcompat.app.AlertDialog).listView
            list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
            waitFor("the choice") { activity.supportFragmentManager.findFragmentByTag("card.switch") == null }
        }
        // This action opens the "card.switch" dialog for the card that pays, with no switch event
        // raised while it is open.
        SelectCreditCardAction2(screen).invoke()
        waitFor("the credit cards to choose") { activity.supportFragmentManager.findFragmentByTag("card.switch") is CardSwitchDialog }
        val cards = activity.supportFragmentManager.findFragmentByTag("card.switch") as CardSwitchDialog
        // The expired card is not offered; the default one is checked.
        assertEquals(listOf("**** 1111", "**** 4444"), cards.list.map { (it as app.wallet.ui.CreditCardSwitchData).info })
        assertEquals(0, cards.index)
        assertNull(vm.cardSwitchEvent.value)
        pick(1)
        assertEquals(1, vm.creditCardIndex.value)

        // The same dialog tag now lists stored values, and picking row 0 keeps SV-1001 as the card
        // to top up.
        vm.selectPayType(PayType.StoredValue)
        waitFor("the stored values to choose") { activity.supportFragmentManager.findFragmentByTag("card.switch") is CardSwitchDialog }
        pick(0)
        assertEquals("SV-1001", vm.uiState.value!!.currentCard!!.uuid)
    }

    @Test
    fun aTopUpWithoutACardOffersTheCardBindProviders() {
        val (activity, _) = topUp()
        // Invoking the observer with true is expected to show the provider sheet under the
        // "add.credit.card" tag.
        CreditCardAddObserver(activity.screen() as WalletFragment2).invoke(true)
        waitFor("the provider sheet") { activity.supportFragmentManager.findFragmentByTag("add.credit.card") is AddCreditCardBottomSheetFragment }
    }
}
