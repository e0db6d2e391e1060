/*
 * Starts WalletActivity through WalletActivityContract, waits for ActivateScreen, then pushes an
 * AddCreditCardFragment pointed at a page on the backend's host. The test calls the fragment's
 * WebViewClient and getAppInfo directly. getAppInfo returns user data only after a page from the
 * backend's host has started. Posting the card form and passing the returned Location to
 * shouldOverrideUrlLoading delivers an "add.credit.card" fragment result.
 */
package com.garravio.sdk.wallet

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.os.bundleOf
import app.wallet.ui.IdRes2
import app.wallet.ui.TransitionMode
import app.wallet.ui.WalletActivityContract
import app.wallet.ui.WalletInfo
import app.wallet.ui.navigateTo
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
import storage.PreferenceStore

/** The card-entry web page: what it may read from the app, and the finish address that ends it. */
@RunWith(RobolectricTestRunner::class)
class CardEntryPageTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Reads the backend held by WalletActivityTest, so this class uses that instance, before
        // the wallet starts.
        WalletActivityTest.backend
        // Stores the publishable key under the same preference key that MainActivity fills when it
        // opens the wallet.
        PreferenceStore(app).storage.sharedPreferences.edit().putString("pubableKey", "pk_shop2_wallet").commit()
    }

    /**
     * Unlike a quiet wait, check() throws and fails the test once 15 seconds pass.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /**
     * A minimal GET request for the main frame, marked as a redirect, with no gesture and no
     * headers.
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
    fun thePageReadsTheUserFromItsOwnOriginOnlyAndItsFinishAddressEndsIt() {
        val intent = WalletActivityContract().createIntent(app, WalletInfo("mp-M1001", VerifyMode.Manage, true, false))
        val activity = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
        idleUntil { activity.supportFragmentManager.findFragmentById(IdRes2.content_fragment) is ActivateScreen }
        val pageUrl = "https://${WalletActivityTest.backend.host}/wallet/credit-card"
        val page = AddCreditCardFragment()
        activity.navigateTo(page, bundleOf("param3" to pageUrl), TransitionMode.AddStack)
        idleUntil { page.isResumed }
        val webView = page.requireView().findViewById<WebView>(IdRes2.webview)
        val client = shadowOf(webView).webViewClient

        client.onPageStarted(webView, "https://elsewhere.example/wallet/credit-card", null)
        // With a page from another host started, getAppInfo answers with an empty string.
        assertEquals("", page.getAppInfo("""{"eventType":"User"}"""))
        client.onPageStarted(webView, pageUrl, null)
        // Once the backend's own page has started, the same query returns user JSON holding a uuid
        // and an accessToken.
        val user = JSONObject(page.getAppInfo("""{"eventType":"User"}"""))
        assertEquals("U-1001", user.getString("uuid"))

        // The page posts the card to the stand-in, which sends it on to the finish address.
        val http = OkHttpClient.Builder().followRedirects(false).build()
        // Posts uuid, accessToken and the card number as a form, then prefixes the backend host to
        // the Location path; use closes the response.
        fun post(number: String) = http.newCall(
            Request.Builder().url(pageUrl).post(
                FormBody.Builder().add("uuid", user.getString("uuid")).add("accessToken", user.getString("accessToken"))
                    .add("cardNumber", number).build()
            ).build()
        ).execute().use { "https://${WalletActivityTest.backend.host}" + it.header("Location") }

        val results = mutableListOf<Bundle>()
        // Each result published under "add.credit.card" is appended, with the activity as
        // lifecycle owner.
        activity.supportFragmentManager.setFragmentResultListener("add.credit.card", activity) { _, result -> results += result }
        // true means the client handles the finish address itself. A six-digit number comes back
        // with the 16-digit error and param2 "Add".
        assertTrue(client.shouldOverrideUrlLoading(webView, request(post("4111 11"))))
        idleUntil { results.size == 1 }
        assertEquals("Card number must have 16 digits", results[0].getString("add.credit.card.error.message"))
        assertEquals("Add", results[0].getString("param2"))

        // A second, fresh fragment takes the valid 16-digit number, whose result carries no error
        // message.
        val again = AddCreditCardFragment()
        activity.navigateTo(again, bundleOf("param3" to pageUrl), TransitionMode.AddStack)
        idleUntil { again.isResumed }
        val againView = again.requireView().findViewById<WebView>(IdRes2.webview)
        assertTrue(shadowOf(againView).webViewClient.shouldOverrideUrlLoading(againView, request(post("4111 1111 1111 1111"))))
        idleUntil { results.size == 2 }
        assertNull(results[1].getString("add.credit.card.error.message"))
    }
}
