/*
 * Tests the confirm-to-pay flow and card deletion against a backend instance that belongs to this
 * class alone. Each test opens the wallet with a payment URL whose code picks a pending payment in
 * the backend's shop JSON. The test types the passcode on the gate when asked, then checks the
 * view model's events and the shop JSON. setUp resets three payments to Pending and resets
 * U-1001's passcode record, and the tests that change other shop data restore it in finally
 * blocks. All writes to the shop JSON hold the shop object's monitor.
 */
package com.garravio.sdk.wallet

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.wallet.ui.AdapterRegistry
import app.wallet.ui.PasscodeEnterViewModel
import app.wallet.ui.BannerState
import app.wallet.ui.CreditCardTransaction
import app.wallet.ui.ManageNavigateType
import app.wallet.ui.IdRes2
import app.wallet.ui.PaymentUrlWalletAccount
import app.wallet.ui.StoredValueTransaction
import app.wallet.ui.WalletActivityContract
import app.wallet.ui.WalletInfo
import backend.ShopBackend
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.PreferenceStore

/** Confirm to pay and deleting a card, against the stand-in wallet. */
@RunWith(RobolectricTestRunner::class)
class WalletConfirmToPayTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This resolves to this class's own companion backend, not to WalletActivityTest.backend.
     */
    private val backend get() = Companion.backend

    companion object {
        /** Its own: the backend that another class started may be replaced, or its stored value spent, by then. */
        val backend: ShopBackend by lazy { ShopBackend().start() }
    }

    /**
     * These read the live shop JSON, so a status the backend changes is seen on the next call.
     * first throws if no entry has the code or uuid.
     */
    private fun payments(): JsonObject = backend.shop["walletPayments"].asJsonObject
    private fun pending(code: String) = payments()["pendingPayments"].asJsonArray.map { it.asJsonObject }.first { it["code"].asString == code }
    private fun user(uuid: String): JsonObject =
        backend.shop["wallet"].asJsonObject["users"].asJsonArray.map { it.asJsonObject }.first { it["uuid"].asString == uuid }

    @Before
    fun setUp() {
        backend
        PreferenceStore(app).storage.sharedPreferences.edit().putString("pubableKey", "pk_shop2_wallet").commit()
        // Locking the shop object keeps these writes from interleaving with the tests' other
        // locked changes to the same JSON.
        synchronized(backend.shop) {
            // A payment that an earlier test paid is set back to Pending, so each test finds all
            // three payable.
            listOf("PAY-5001", "PAY-5002", "PAY-5003").forEach { pending(it).addProperty("status", "Pending") }
            backend.shop["walletPasscodes"].asJsonObject["users"].asJsonObject["U-1001"].asJsonObject.apply {
                // The passcode typed in passcode() is this value. The attempt count and grant are
                // cleared so earlier entries do not carry over.
                addProperty("passcode", "802413")
                addProperty("attemptsCount", 0)
                add("grant", JsonNull.INSTANCE)
            }
        }
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    private fun FragmentActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(IdRes2.content_fragment)

    private fun FragmentActivity.errorText() = (supportFragmentManager.findFragmentByTag("wallet.error") as? ErrorDialogFragment2)?.description

    private fun FragmentActivity.closeError() =
        (supportFragmentManager.findFragmentByTag("wallet.error") as ErrorDialogFragment2).requireView().findViewById<View>(IdRes2.dialog_positive_btn).performClick()

    /**
     * 0 is passed instead of the activity's recorded code; callers read only the parsed resultCode
     * field.
     */
    private fun FragmentActivity.resultCode() = WalletActivityContract().parseResult(0, shadowOf(this).resultIntent)

    private fun open(code: String): Pair<FragmentActivity, CardsScreen> {
        // The payment code goes into the URL's code query, and that is how each test picks its
        // pending payment.
        val info = PaymentUrlWalletAccount("mp-M1001", VerifyMode.ConfirmToPay, true, false, "https://shop.example/pay?code=$code")
        val activity = Robolectric.buildActivity(WalletActivity::class.java, WalletActivityContract().createIntent(app, info)).setup().get()
        waitFor("the confirm-to-pay screen") { activity.screen() is CardsScreen }
        return activity to activity.screen() as CardsScreen
    }

    /** Types the passcode on the gate; the gate goes back to the screen that asked. */
    private fun passcode(activity: FragmentActivity) {
        // Typing waits for the gate's view, an active observer on digitCount, and the Ready state.
        // hasActiveObservers is true only while an observer's lifecycle is at least STARTED, so
        // the gate is by then observing its digits.
        waitFor("the passcode gate") { (activity.screen() as? StoredValueScreen)?.view != null && (activity.screen() as StoredValueScreen).viewModel.digitCount.hasActiveObservers() && (activity.screen() as StoredValueScreen).viewModel.state.value == PasscodeEnterViewModel.State.Ready }
        val gate = activity.screen() as StoredValueScreen
        "802413".forEach { AppendDigitReference(gate.viewModel)(it.toString()) }
        // The gate has closed once another fragment fills the content container.
        waitFor("the gate to close") { activity.screen() !is StoredValueScreen }
    }

    /**
     * Assumes walletState has loaded; the !! throws if it has not.
     */
    private fun CardsScreen.methods() = viewModel.walletState.value!!.methods

    @Test
    fun aPendingPaymentIsPaidWithTheDefaultCardInTheChosenInstalments() {
        val (activity, screen) = open("PAY-5001")
        // The default card's instalment options arrive after the methods, so the wait is on
        // instalments being non-null.
        waitFor("the card's instalments") { (screen.viewModel.walletState.value?.methods?.firstOrNull { it.isDefault } as? CreditCardTransaction)?.instalments != null }
        assertEquals("Order 5001", screen.viewModel.grant.value!!.amountLabel)
        val visa = screen.methods().first { it.id == "CC-1001" } as CreditCardTransaction
        assertEquals("4111 11** **** 1111", visa.cardNumber)
        assertEquals(listOf(3, 6, 12), visa.instalments!!.map { it.numberOfInstalment })
        // Options come as [3, 6, 12], with the first one selected in advance.
        assertEquals(3, visa.selectInstalment!!.numberOfInstalment)
        assertEquals(true, screen.viewModel.canPay.value)

        // Index 1 of [3, 6, 12] chooses 6, which the backend's transaction records below.
        screen.viewModel.selectInstalment(visa, visa.instalments!![1])
        // While the grant is unexpired, checkGrantTimeout leads to the passcode gate that
        // passcode() waits for. The timeout test shows it raising the timeout dialog once
        // finishTimeMillis has passed.
        screen.viewModel.checkGrantTimeout()
        passcode(activity)
        waitFor("the payment's result") { screen.viewModel.payEvent.value != null }
        val success = screen.viewModel.payEvent.value as PayEvent.Success
        assertTrue(success.amount, success.amount.contains("800"))
        assertEquals("Success", pending("PAY-5001")["status"].asString)
        val transaction = payments()["transactions"].asJsonArray.map { it.asJsonObject }.last()
        assertEquals("CC-1001", transaction["paymentMethodUuid"].asString)
        assertEquals(6, transaction["instalment"].asInt)
        assertEquals("https://shop.example/orders/5001", success.redirectUrl)
        // A successful payment leaves the wallet open with the Success event and its redirect URL.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun onlyAnUnexpiredCardOrAStoredValueCoveringTheAmountCanPay() {
        val (_, screen) = open("PAY-5002")
        waitFor("the methods") { screen.viewModel.walletState.value != null && screen.viewModel.loading.value == false }
        fun choose(id: String) {
            screen.viewModel.select(screen.methods().first { it.id == id })
            // Selecting a method can trigger an instalment load, so loading is awaited before
            // canPay is read.
            waitFor("the instalments") { screen.viewModel.loading.value == false }
        }
        // The stored value holds 1500; this payment is 3000.
        choose("SV-1001")
        // 1500 < 3000, so the stored value alone cannot cover PAY-5002.
        assertEquals(1500, (screen.methods().first { it.id == "SV-1001" } as StoredValueTransaction).amount)
        assertEquals(false, screen.viewModel.canPay.value)
        // CC-1003 cannot pay this payment either.
        choose("CC-1003")
        assertEquals(false, screen.viewModel.canPay.value)
        // A card whose bank offers no instalments pays in one.
        choose("CC-1002")
        assertEquals(true, screen.viewModel.canPay.value)
        // An empty instalment list, not null, marks a card that pays in one.
        assertEquals(emptyList<Any>(), (screen.methods().first { it.id == "CC-1002" } as CreditCardTransaction).instalments)

        // A stored value of exactly the amount covers it.
        val grant = screen.viewModel.grant.value!!
        // Lowering the grant to 1500 makes the balance exactly enough: 1500 ≥ 1500.
        screen.viewModel.grant.value = grant.copy(amount = 1500)
        choose("SV-1001")
        assertEquals(true, screen.viewModel.canPay.value)
        // At 1501 the balance falls one short. canPay updates without selecting the method again.
        screen.viewModel.grant.value = grant.copy(amount = 1501)
        assertEquals(false, screen.viewModel.canPay.value)
    }

    @Test
    fun aPayAnswerWithoutAnAmountReadsAsZero() {
        // A JSON null amount is read as 0 instead of failing or leaving the field null.
        val answer = AdapterRegistry.adapters.adapter(PayResponse::class.java).fromJson("""{"status":"Success","tradeId":"T-1","amount":null}""")!!
        assertEquals(0, answer.amount)
    }

    @Test
    fun aPaymentTheBackendRefusesEndsTheWalletAsAPayResultError() {
        val (activity, screen) = open("PAY-5001")
        waitFor("the methods") { screen.viewModel.walletState.value != null && screen.viewModel.loading.value == false }
        screen.viewModel.select(screen.methods().first { it.id == "SV-1001" })
        // canPay is true here, so the stored value's balance covers PAY-5001 before the backend's
        // copy is lowered.
        assertEquals(true, screen.viewModel.canPay.value)
        // The balance was spent elsewhere meanwhile: the backend refuses the payment.
        val storedValue = user("U-1001")["paymentMethods"].asJsonArray.map { it.asJsonObject }.first { it["uuid"].asString == "SV-1001" }["payTypeData"].asJsonObject
        // The balance is saved so the finally block can put it back, since this backend is reused
        // by later tests.
        val balance = storedValue["amount"].asInt
        try {
            synchronized(backend.shop) { storedValue.addProperty("amount", 100) }
            // The idempotency key is captured before paying so a new one can be detected after the
            // refusal.
            val key = screen.viewModel.tag
            screen.viewModel.checkGrantTimeout()
            passcode(activity)
            waitFor("the wallet to end") { activity.isFinishing }
            assertTrue(screen.viewModel.payEvent.value is PayEvent.Error)
            assertEquals(DialogMessage.PayResultError.name, activity.resultCode().resultCode)
            // A refused payment takes a new idempotency key; nothing was paid.
            assertTrue(key != screen.viewModel.tag)
            // The refused payment leaves PAY-5001 Pending, so setUp's reset is not what keeps it
            // payable.
            assertEquals("Pending", pending("PAY-5001")["status"].asString)
        } finally {
            synchronized(backend.shop) { storedValue.addProperty("amount", balance) }
        }
    }

    @Test
    fun aPaymentPastItsTimeEndsAsTimedOutAndPaysNothing() {
        val (activity, screen) = open("PAY-5003")
        // PAY-5003 goes straight to the timeout dialog on opening, without offering methods.
        waitFor("the timeout") { activity.errorText() != null }
        assertEquals(WalletResultType.PendingStatusTimeout, screen.viewModel.result.value)
        assertEquals(app.getString(BannerState.pending_status_timeout_desc), activity.errorText())
        activity.closeError()
        waitFor("the wallet to end") { activity.isFinishing }
        // Closing that dialog ends the wallet with PayResultTimeout.
        assertEquals(DialogMessage.PayResultTimeout.name, activity.resultCode().resultCode)

        // The time runs out while the screen is open: paying asks for no passcode.
        val (second, open) = open("PAY-5001")
        waitFor("the methods") { open.viewModel.walletState.value != null }
        // Setting finishTimeMillis 1 ms in the past expires the grant without waiting.
        open.viewModel.grant.value = open.viewModel.grant.value!!.copy(finishTimeMillis = System.currentTimeMillis() - 1)
        open.viewModel.checkGrantTimeout()
        waitFor("the timeout dialog") { second.errorText() != null }
        assertEquals(O2oStoreDetailHeaderBinding.Timeout, open.viewModel.timeoutEvent.value)
        // The expiry keeps the confirm screen open under the dialog and pays nothing.
        assertTrue(second.screen() is CardsScreen)
        assertEquals("Pending", pending("PAY-5001")["status"].asString)
    }

    @Test
    fun aPaidOrCancelledOrUnknownPaymentEndsWithoutTheMethods() {
        // PAY-5004 and PAY-5005 are not reset in setUp; the tests rely on the backend's own data
        // for them.
        val (paid, _) = open("PAY-5004")
        waitFor("the wallet to end") { paid.isFinishing }
        assertEquals(DialogMessage.Success.name, paid.resultCode().resultCode)

        val (cancelled, screen) = open("PAY-5005")
        waitFor("the result") { screen.viewModel.result.value != null }
        assertEquals(WalletResultType.PendingStatusTimeout, screen.viewModel.result.value)
        // A null walletState shows the methods were never loaded for the cancelled payment.
        assertNull(screen.viewModel.walletState.value)

        val (unknown, third) = open("PAY-0000")
        waitFor("the error") { unknown.errorText() != null }
        assertEquals(WalletResultType.SystemFatalError, third.viewModel.result.value)
        // The cancelled payment leaves its activity open, unlike the paid one.
        assertFalse(cancelled.isFinishing)
    }

    @Test
    fun aCardIsDeletedUnderThePasscodeAndLeavesTheList() {
        // This is the backend's live array, so deleting through the app changes it, and the check
        // after the delete reads it directly.
        val cards = user("U-1001")["paymentMethods"].asJsonArray
        // Deep copies are kept because the deletion changes the live array. The finally block
        // rebuilds the array from these copies under the shop lock.
        val kept = cards.map { it.deepCopy() }
        try {
            val intent = WalletActivityContract().createIntent(app, WalletInfo("mp-M1001", VerifyMode.Manage, true, false))
            val activity = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
            waitFor("the wallet home") { activity.screen() is ActivateScreen }
            // The card screen is reached through the home's navigate callback instead of a tap on
            // its text.
            ManageNavigateReference(activity.screen() as ActivateScreen).invoke(ManageNavigateType.CreditCardManage)
            waitFor("the cards") { (activity.screen() as? WalletController)?.viewModel?.cards?.value != null }
            val screen = activity.screen() as WalletController
            val card = screen.viewModel.cards.value!!.first { it.uuid == "CC-1002" }

            DeleteCardReference(screen).invoke(card)
            // The delete asks for confirmation in an AlertDialog first, and the passcode gate
            // appears only after the positive button.
            val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertEquals(app.getString(BannerState.delete_credit_card_confirm), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            passcode(activity)
            // The card must be gone from the view model's list and from the backend array.
            waitFor("the card to go") { screen.viewModel.cards.value!!.none { it.uuid == "CC-1002" } }
            assertTrue(cards.none { it.asJsonObject["uuid"].asString == "CC-1002" })
        } finally {
            synchronized(backend.shop) {
                while (cards.size() > 0) cards.remove(0)
                kept.forEach(cards::add)
            }
        }
    }

    @Test
    fun aGrantTheBackendRefusesAsksForThePasscodeAgain() {
        val (activity, screen) = open("PAY-5002")
        waitFor("the methods") { screen.viewModel.walletState.value != null && screen.viewModel.loading.value == false }
        // "G-unknown" is a grant id the backend does not accept, so paying with it raises an error
        // dialog.
        screen.viewModel.pay("G-unknown")
        waitFor("the grant's refusal") { activity.errorText() != null }
        activity.closeError()
        // After the refusal dialog is closed, the passcode gate opens again and the payment
        // completes without an Error event.
        passcode(activity)
        waitFor("the payment") { screen.viewModel.payEvent.value != null }
        assertTrue(screen.viewModel.payEvent.value !is PayEvent.Error)
    }
}
