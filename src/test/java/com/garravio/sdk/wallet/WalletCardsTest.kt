/*
 * Tests the credit-card screen and the card-adding routes against the same lazily started backend
 * as WalletActivityTest. Most tests go through openCards, which opens the home, taps "Credit
 * cards" and waits until the card list has loaded. The tests then call the view model or the
 * screen's callback references directly and poll the main looper until the UI or the loaded data
 * changes. Changes made here, such as which card is the default, stay in that shared backend for
 * later tests.
 */
package com.garravio.sdk.wallet

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.webkit.WebResourceRequest
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.wallet.ui.AddCardEntry
import app.wallet.ui.WalletViewModel
import androidx.fragment.app.FragmentActivity
import app.wallet.ui.BannerState
import app.wallet.ui.IdRes2
import app.wallet.ui.WalletActivityContract
import app.wallet.ui.WalletInfo
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import storage.PreferenceStore

/** The credit-card management screen against the stand-in wallet: default card, instalments, adding a card. */
@RunWith(RobolectricTestRunner::class)
class WalletCardsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // This reads the same lazy property as WalletActivityTest, so both classes send requests
        // to one backend instance.
        WalletActivityTest.backend
        // As in WalletActivityTest, commit() stores the key before an activity is built.
        PreferenceStore(app).storage.sharedPreferences.edit().putString("pubableKey", "pk_shop2_wallet").commit()
    }

    /**
     * Same loop as WalletActivityTest.waitFor: drain the main looper, check a 15,000 ms deadline,
     * sleep 20 ms.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    private fun FragmentActivity.screen() = supportFragmentManager.findFragmentById(IdRes2.content_fragment)

    /**
     * Returns the activity and the card screen only after cards is non-null, so callers can use
     * cards.value!! straight away.
     */
    private fun openCards(): Pair<FragmentActivity, WalletController> {
        val intent = WalletActivityContract().createIntent(app, WalletInfo("mp-M1001", VerifyMode.Manage, true, false))
        val activity = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
        idleUntil("the wallet home") { activity.screen() is ActivateScreen }
        // The home must be showing before the tap, because clickText searches only the current
        // screen's view.
        clickText(activity, "Credit cards")
        idleUntil("the card screen") { activity.screen() is WalletController }
        val screen = activity.screen() as WalletController
        // The screen can be showing before its view model has cards, so the list is awaited
        // separately.
        idleUntil("the cards") { screen.viewModel.cards.value != null }
        return activity to screen
    }

    private fun clickText(activity: FragmentActivity, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(activity.screen()!!.requireView())!!.performClick()
    }

    /**
     * Yields null both when no "wallet.error" fragment exists and when it is another type, so it
     * can be polled until a dialog appears.
     */
    private fun errorText(activity: FragmentActivity) =
        (activity.supportFragmentManager.findFragmentByTag("wallet.error") as? ErrorDialogFragment2)?.description

    @Test
    fun theCardsShowMaskedAndATapMakesOneTheDefault() {
        val (activity, screen) = openCards()
        val cards = screen.viewModel.cards.value!!
        val visa = cards.first { it.uuid == "CC-1001" }
        // The card number comes as four groups of four characters, with the middle digits masked.
        assertEquals(listOf("4111", "11**", "****", "1111"), visa.cardNumber)
        assertTrue(visa.hasInstalmentEntry)
        assertTrue(cards.first { it.uuid == "CC-1003" }.isExpired)

        // Setting a default goes through the view model's callback, as a tap on the card would.
        SetDefaultFunction(screen.viewModel).invoke(cards.first { it.uuid == "CC-1002" })
        idleUntil("the new default") { screen.viewModel.cards.value!!.first { it.uuid == "CC-1002" }.isDefault }
        // After the change CC-1002 is the only default, so the previous default was cleared in the
        // same update.
        assertEquals(listOf("CC-1002"), screen.viewModel.cards.value!!.filter { it.isDefault }.map { it.uuid })
        assertEquals("Default card changed", ShadowToast.getTextOfLatestToast())

        // The backend keeps it: the list loaded again says the same.
        screen.viewModel.cards.value = null
        // cards was cleared just before, so the poll below waits for this reload rather than
        // passing on the old list.
        screen.viewModel.reload()
        idleUntil("the cards again") { screen.viewModel.cards.value != null }
        assertEquals(listOf("CC-1002"), screen.viewModel.cards.value!!.filter { it.isDefault }.map { it.uuid })
        // The Visa card is made the default again. The wait below checks only that the request has
        // finished, not which card won.
        SetDefaultFunction(screen.viewModel).invoke(visa)
        idleUntil("the first default back") { !screen.viewModel.setDefaultInProgress }
        assertTrue(activity.screen() is WalletController)
    }

    @Test
    fun setDefaultErrorsMapToTheirDialogOrAReload() {
        // The mapper is a plain function from the backend's error code string to an action, so it
        // can be checked without a screen.
        val mapper = SetDefaultCoroutine.SetDefaultErrorMapper
        assertEquals(SetDefaultErrorAction.SetDefaultFail, mapper("notfound"))
        assertEquals(SetDefaultErrorAction.Reselect, mapper("TooManyRequest"))
        assertEquals(SetDefaultErrorAction.SystemFatalError, mapper("PasscodeIncorrect"))

        val (activity, screen) = openCards()
        // A copy of a real card with a uuid the backend does not know, so the set-default request
        // fails.
        val gone = screen.viewModel.cards.value!!.first().copy(uuid = "CC-gone")
        SetDefaultFunction(screen.viewModel).invoke(gone)
        idleUntil("the set-default error") { errorText(activity) != null }
        assertEquals("The card could not be made your default card. Please try again.", errorText(activity))
        // The set-default error leaves the card screen in place behind the dialog.
        assertTrue(activity.screen() is WalletController)
        // Closing it loads the cards again.
        screen.viewModel.cards.value = null
        (activity.supportFragmentManager.findFragmentByTag("wallet.error") as ErrorDialogFragment2).requireView().findViewById<View>(IdRes2.dialog_positive_btn).performClick()
        // The cards were nulled before the click, so a non-null list shows that closing the dialog
        // loaded them again.
        idleUntil("the cards again") { screen.viewModel.cards.value != null }
    }

    @Test
    fun tooManyChangesAtOnceReloadTheCards() {
        val (activity, screen) = openCards()
        val cards = screen.viewModel.cards.value!!
        // The stand-in allows three changes to a card a minute; the fourth is refused and the list is loaded again.
        repeat(4) { i ->
            SetDefaultFunction(screen.viewModel).invoke(cards.first { it.uuid == "CC-1003" })
            // Each change is awaited before the next, so the four requests reach the backend one
            // after another rather than overlapping.
            idleUntil("change $i") { !screen.viewModel.setDefaultInProgress }
        }
        idleUntil("the reload") { screen.viewModel.loading.value == false }
        // The refused fourth change shows no error dialog.
        assertNull(errorText(activity))
        // The earlier changes leave CC-1003 as the only default, and the reload keeps it.
        assertEquals(listOf("CC-1003"), screen.viewModel.cards.value!!.filter { it.isDefault }.map { it.uuid })
    }

    /**
     * A minimal main-frame GET with no headers, enough to pass a URL to the WebViewClient's
     * shouldOverrideUrlLoading.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun aCardsInstalmentPageOpensForThatCardAndItsFinishIsToldAndReloadsTheCards() {
        val (activity, screen) = openCards()
        val visa = screen.viewModel.cards.value!!.first { it.uuid == "CC-1001" }
        // The instalment page is opened for the card passed in, as the screen's callback would.
        OpenInstalmentFunctionReference(screen).invoke(visa)
        idleUntil("the instalment page") { activity.screen() is AddCreditCardFragment }
        val page = activity.screen() as AddCreditCardFragment
        idleUntil("the page") { page.isResumed }
        // getAppInfo takes a JSON request naming an event type and returns JSON. For
        // "CreditCardPage" it reports the flow and the source card.
        val info = JSONObject(page.getAppInfo("""{"eventType":"CreditCardPage"}"""))
        assertEquals("Instalment", info.getString("flow"))
        assertEquals("CC-1001", info.getString("source"))

        // The page posts the instalment form; the stand-in sends it on to the finish address.
        val webView = page.requireView().findViewById<WebView>(IdRes2.webview)
        // The screen's WebViewClient is taken from the Robolectric shadow so its callbacks can be
        // called by hand.
        val client = shadowOf(webView).webViewClient
        val pageUrl = "https://${WalletActivityTest.backend.host}/wallet/credit-card"
        // The client is told the page has started loading before the finish redirect is handed to
        // it.
        client.onPageStarted(webView, pageUrl, null)
        // The "User" event gives the member's uuid and access token, which the backend needs in
        // the form.
        val user = JSONObject(page.getAppInfo("""{"eventType":"User"}"""))
        // Redirects are not followed, so the response's Location header can be read. use closes
        // the response after the header is taken.
        val location = OkHttpClient.Builder().followRedirects(false).build().newCall(
            Request.Builder().url(pageUrl).post(
                FormBody.Builder().add("uuid", user.getString("uuid")).add("accessToken", user.getString("accessToken"))
                    .add("flow", "Instalment").add("source", "CC-1001").build()
            ).build()
        ).execute().use { it.header("Location") }
        // The backend answers the post with a relative path, so the absolute finish URL is built
        // from the backend host below.
        assertEquals("/wallet/payment-method-callback/finish", location)
        // true means the client handles the finish address itself instead of letting the WebView
        // load it, and that is what returns to the card list.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://${WalletActivityTest.backend.host}$location")))
        idleUntil("back on the cards") { activity.screen() is WalletController }
        // The toast confirms that the screen was told the instalment flow finished, not just that
        // the page closed.
        assertEquals("Instalments turned on", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addingACardOpensTheDefaultPageOrAProvidersAndAnUnknownProviderIsNotSupported() {
        val (activity, screen) = openCards()
        // A provider's entry opens the add-card page with the provider appended as a query
        // parameter. The page reads its URL from the "param3" argument.
        CardEntryReference2(screen.viewModel).invoke("EasyBank")
        idleUntil("the provider's page") { activity.screen() is AddCreditCardFragment }
        assertEquals("https://${WalletActivityTest.backend.host}/wallet/credit-card?provider=EasyBank",
            activity.screen()!!.requireArguments().getString("param3"))
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil("back on the cards") { activity.screen() is WalletController }

        // "Default" opens the same page without the provider parameter.
        CardEntryReference2(screen.viewModel).invoke("Default")
        idleUntil("the default page") { activity.screen() is AddCreditCardFragment }
        assertEquals("https://${WalletActivityTest.backend.host}/wallet/credit-card", activity.screen()!!.requireArguments().getString("param3"))
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil("back on the cards") { activity.screen() is WalletController }

        // A provider name the backend does not list opens no page; it shows the unsupported-method
        // dialog over the card screen.
        CardEntryReference2(screen.viewModel).invoke("NoSuchBank")
        idleUntil("the error") { errorText(activity) != null }
        assertEquals(app.getString(BannerState.dialog_desc_method_unsupported), errorText(activity))
    }

    @Test
    fun theHomeMenuOpensEachTargetAndTheShopPlacesEndTheWalletWithTheirRedirect() {
        val intent = WalletActivityContract().createIntent(app, WalletInfo("mp-M1001", VerifyMode.Manage, true, false))
        val activity = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
        idleUntil("the wallet home") { activity.screen() is ActivateScreen }
        clickText(activity, "Pay in store")
        idleUntil("the passcode gate") { activity.screen() is StoredValueScreen }
        // "Pay in store" goes through the passcode gate, with PayOffline as its destination.
        assertEquals("PayOffline", activity.screen()!!.requireArguments().getString("passcode.destination"))
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil("the wallet home") { activity.screen() is ActivateScreen }
        clickText(activity, "Settings")
        idleUntil("the settings") { activity.screen() is SettingsFragment2 }
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil("the wallet home") { activity.screen() is ActivateScreen }

        // "Member cards" finishes the activity inside the click handler, so isFinishing holds with
        // no idling.
        clickText(activity, "Member cards")
        assertTrue(activity.isFinishing)
        val result = WalletActivityContract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertEquals("Redirect", result.resultCode)
        // The redirect carries the shop page and a landing parameter for the caller to open.
        assertEquals("MemberCards?landing=Manage", result.redirectUrl)
    }

    @Test
    fun addingACardFromTheHomeOffersTheBindProvidersAndTheDefaultEntry() {
        val intent = WalletActivityContract().createIntent(app, WalletInfo("mp-M1001", VerifyMode.Manage, true, false))
        val activity = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
        idleUntil("the wallet home") { activity.screen() is ActivateScreen }
        clickText(activity, "Add credit card")
        // The sheet is looked up by tag and must be resumed, not just added, before its view model
        // is read.
        idleUntil("the provider sheet") { activity.supportFragmentManager.findFragmentByTag("add.card.bottom.sheet")?.isResumed == true }
        val sheet = activity.supportFragmentManager.findFragmentByTag("add.card.bottom.sheet") as AddCreditCardBottomSheetFragment
        // ViewModelProvider with the sheet as owner returns the WalletViewModel in the sheet's own
        // store, creating one if none exists yet. The test then watches that instance's entries.
        val cards = ViewModelProvider(sheet)[WalletViewModel::class.java]
        idleUntil("the entries") { cards.cardItems.value != null }
        // The bind provider comes first and the default entry last, which the title check below
        // relies on.
        assertEquals(listOf("EasyBank", "Default"), cards.cardItems.value!!.map { it.provider })
        assertEquals("Add a default credit card", cards.cardItems.value!!.last().title)

        // A provider's entry page comes from the backend; the sheet goes and the page opens.
        CardCallback(cards).invoke(cards.cardItems.value!!.first())
        idleUntil("the provider's page") { activity.screen() is AddCreditCardFragment }
        assertEquals("https://${WalletActivityTest.backend.host}/wallet/credit-card?provider=EasyBank",
            activity.screen()!!.requireArguments().getString("param3"))
        idleUntil("the sheet to go") { activity.supportFragmentManager.findFragmentByTag("add.card.bottom.sheet") == null }

        // A provider the backend does not know is not supported: its dialog closes the sheet.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil("the wallet home") { activity.screen() is ActivateScreen }
        clickText(activity, "Add credit card")
        idleUntil("the provider sheet") { activity.supportFragmentManager.findFragmentByTag("add.card.bottom.sheet")?.isResumed == true }
        val again = activity.supportFragmentManager.findFragmentByTag("add.card.bottom.sheet") as AddCreditCardBottomSheetFragment
        // An entry made up in the test, whose provider the backend does not know, takes the
        // unsupported path.
        CardCallback(ViewModelProvider(again)[WalletViewModel::class.java]).invoke(AddCardEntry("Gone", "GoneBank", "CreditCard"))
        idleUntil("the error") { errorText(activity) != null }
        assertEquals(app.getString(BannerState.dialog_desc_method_unsupported), errorText(activity))
        (activity.supportFragmentManager.findFragmentByTag("wallet.error") as ErrorDialogFragment2)
            .requireView().findViewById<View>(IdRes2.dialog_positive_btn).performClick()
        // Closing the unsupported dialog also dismisses the sheet, leaving the home in the content
        // container.
        idleUntil("the sheet to go") { activity.supportFragmentManager.findFragmentByTag("add.card.bottom.sheet") == null }
        assertTrue(activity.screen() is ActivateScreen)
    }
}
