/*
 * Shows a web page for adding a credit card or opening instalments, and connects that page to the
 * app. onCreate reads the page URL, flow and source from arguments. onViewCreated sets up the
 * WebView, installs FinishUrlWebViewClient and exposes getAppInfo and triggerApp to page scripts
 * under the name "android". The client records each started page URL in currentPageUrl. The bridge
 * methods compare that URL with pageUrl's origin before handing out keys or tokens, or before
 * acting on commands. When the page reaches the finish callback path, the client posts a fragment
 * result and leaves the screen.
 */
package com.garravio.sdk.wallet

import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.wallet.ui.CloseWalletRunnable
import app.wallet.ui.ColorRes
import app.wallet.ui.DrawableRes2
import app.wallet.ui.IdRes2
import app.wallet.ui.JsonCodec
import app.wallet.ui.LayoutRes
import app.wallet.ui.StatusBarThemeUtil
import app.wallet.ui.BannerState as StringIds
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.ViewModelFactoryProvider
import com.garravio.sdk.wallet.data.jsi.TriggerEventType
import com.garravio.sdk.wallet.data.jsi.TriggerPayloadAdapter
import com.garravio.sdk.wallet.view.SimpleToolBar
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import config.WalletServerInfo
import storage.WalletPrefs

@StabilityInferred(parameters = 0)
class AddCreditCardFragment : Fragment() {
    /**
     * Page to load, read from the "param3" argument. It is also the reference origin for
     * isPageUrlOrigin, so a null value makes every origin check fail.
     */
    var pageUrl: String? = null

    var backCallback: OnBackPressedCallback? = null

    @Volatile
    private var currentPageUrl: String? = null

    /**
     * Stays Add when the fragment has no arguments. It picks the toolbar title and is sent back by
     * name in the fragment result and in the CreditCardPage reply.
     */
    var flow = ListItemTransform.Add
    var source: String = ""

    internal val viewModel: WalletActivityViewModel by createViewModelLazy(
        WalletActivityViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this)
    )

    /**
     * Lazy because requireContext throws before the fragment is attached. Both values are first
     * read from bridge calls, after the view exists.
     */
    val configLazy = lazy { WalletServerInfo(requireContext()) }

    val prefsLazy = lazy { WalletPrefs(requireContext()) }

    /**
     * Argument and result keys. "param2" is both the flow argument key and the flow key in the
     * result bundle.
     */
    companion object {
        private const val ADD_CREDIT_CARD = "add.credit.card"
        private const val ADD_CREDIT_CARD_FLOW = "param2"
        private const val ADD_CREDIT_CARD_ERROR_MESSAGE = "add.credit.card.error.message"
        private const val ADD_CREDIT_CARD_SOURCE = "param1"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, pageUrl stays null and nothing is loaded. A missing source becomes an
        // empty string.
        arguments?.let {
            pageUrl = it.getString("param3")
            flow = ListItemTransform.fromString(it.getString(ADD_CREDIT_CARD_FLOW))
            source = it.getString(ADD_CREDIT_CARD_SOURCE) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutRes.fragment_web, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarThemeUtil.postStatusBarTheme(
            ContextCompat.getColor(requireContext(), ColorRes.black_100),
            true,
            viewModel.statusBarTheme
        )
        val webView = view.findViewById<WebView>(IdRes2.webview)
        val toolBar = view.findViewById<SimpleToolBar>(IdRes2.add_credit_card_toolbar)
        // The close button sends a back press through the dispatcher, so it takes the same path as
        // the system back key.
        toolBar.setNavigationButton(
            DrawableRes2.icon_common_close,
            requireContext().getColor(ColorRes.black_900)
        ) { requireActivity().onBackPressedDispatcher.onBackPressed() }
        toolBar.setTitle(
            getString(
                when (flow) {
                    ListItemTransform.Add -> StringIds.add_credit_card_title
                    ListItemTransform.Instalment -> StringIds.open_instalment_title
                }
            )
        )
        toolBar.setTitleColor(requireContext().getColor(ColorRes.black_900))

        webView?.apply {
            requestFocus(View.FOCUS_DOWN)
            with(settings) {
                setSupportZoom(false)
                builtInZoomControls = false
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                javaScriptCanOpenWindowsAutomatically = true
                // A secure page is not allowed to load plain HTTP subresources.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            // Remote debugging of page content is on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled(
                (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            )

            webViewClient = FinishUrlWebViewClient()

            // Removes these named bridge objects if present, so page scripts cannot call them.
            this.removeJavascriptInterface("searchBoxJavaBridge_")
            this.removeJavascriptInterface("accessibility")
            this.removeJavascriptInterface("accessibilityTraversal")
            this.settings.savePassword = false;
        }
        // Registers this fragment as "android". Of its methods, the page can call only those
        // marked @JavascriptInterface: getAppInfo and triggerApp.
        webView.addJavascriptInterface(this, "android");
        // Kept in a field so the finish handler can disable it before it dispatches its own back
        // press.
        backCallback = addBackCallback({ parentFragmentManager.popBackStack() }, false)
        pageUrl?.let {
            webView?.loadUrl(it)
        }
    }

    /**
     * Compares scheme and host ignoring case, and port exactly. Both URLs must parse, and pageUrl
     * must have a scheme and a host. For example, scheme https with host H and no port matches
     * HTTPS with host h and no port, because Uri reports port -1 for both. An explicit port 443
     * gives 443 against -1 and fails.
     */
    private fun isPageUrlOrigin(url: String?): Boolean {
        val expected = pageUrl?.let { Uri.parse(it) } ?: return false
        val actual = url?.let { Uri.parse(it) } ?: return false
        return expected.scheme != null &&
            expected.scheme.equals(actual.scheme, true) &&
            expected.host != null &&
            expected.host.equals(actual.host, true) &&
            expected.port == actual.port
    }

    inner class FinishUrlWebViewClient : WebViewClient() {
        /**
         * Records every started navigation, including redirects, so the origin checks judge the
         * page now shown rather than the first one loaded.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            currentPageUrl = url
            super.onPageStarted(view, url, favicon)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // The finish path may appear anywhere in the URL path, in any case. For example, a
            // path ending in Payment-Method-Callback/finish with query err=declined gives
            // errorMessage "declined". Without err, errorMessage is null.
            if (request?.url?.path?.contains("wallet/payment-method-callback/finish", true) == true) {
                val errorMessage = request.url?.getQueryParameter("err")
                // Disabled first so that this screen's own callback does not catch the back press
                // below.
                backCallback?.isEnabled = false
                activity?.supportFragmentManager?.setFragmentResult(
                    ADD_CREDIT_CARD,
                    Bundle().apply {
                        putString(ADD_CREDIT_CARD_FLOW, flow.name)
                        putString(ADD_CREDIT_CARD_ERROR_MESSAGE, errorMessage)
                    }
                )
                activity?.onBackPressedDispatcher?.onBackPressed()
                // Returning true stops the WebView from loading the finish URL itself.
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    @JavascriptInterface
    @Throws(Exception::class)
    fun getAppInfo(payload: String): String {
        // A new Moshi is built on each call. Malformed JSON yields null, which falls through to
        // the empty reply.
        val request: InfoPayload? = try {
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(InfoPayload::class.java).fromJson(payload)
        } catch (e: Exception) {
            null
        }
        // Event types are matched by name, ignoring case.
        val eventType = request?.eventType
        val wrapper = eventType?.let { type ->
            JsWrapper.values().firstOrNull { it.name.equals(type, true) }
        }
        return when (wrapper) {
            JsWrapper.Wallet -> {
                if (!isPageUrlOrigin(currentPageUrl)) {
                    return ""
                }
                val prefs = prefsLazy.value.sharedPreferences
                // A missing "pubableKey" entry ends the call with an exception instead of an empty
                // reply.
                val publishableKey = prefs.getString("pubableKey", null)
                    ?: throw Exception("no publishable key")
                val serverInfo = configLazy.value
                JsonCodec.moshi.adapter(WebWalletInfo::class.java).toJson(
                    WebWalletInfo(
                        publishableKey = publishableKey,
                        serverType = serverInfo.serverType.name,
                        locale = serverInfo.locale.value
                    )
                )
            }

            JsWrapper.User -> {
                if (!isPageUrlOrigin(currentPageUrl)) {
                    return ""
                }
                // A missing token or user becomes an empty string, not a null field.
                JsonCodec.moshi.adapter(WebUserInfo::class.java).toJson(
                    WebUserInfo(
                        accessToken = viewModel.accessToken().orEmpty(),
                        uuid = viewModel.currentUser()?.uuid.orEmpty()
                    )
                )
            }

            // Replies with the flow name and source taken from the arguments; this branch has no
            // origin check.
            JsWrapper.CreditCardPage -> {
                JsonCodec.moshi.adapter(InfoResponse::class.java).toJson(
                    InfoResponse(flow.name, source)
                )
            }
            else -> ""
        }
    }

    @JavascriptInterface
    fun triggerApp(payload: String) {
        val request: TriggerPayload? = try {
            // Moshi consults adapters in the order they were added, so TriggerPayloadAdapter takes
            // precedence over reflection for the types it handles.
            Moshi.Builder().add(TriggerPayloadAdapter()).add(KotlinJsonAdapterFactory()).build()
                .adapter(TriggerPayload::class.java).fromJson(payload)
        } catch (e: Exception) {
            null
        }
        // The payload is parsed before this check, but nothing acts on it unless the current page
        // shares pageUrl's origin.
        if (!isPageUrlOrigin(currentPageUrl)) {
            return
        }
        when (TriggerEventType.fromValue(request?.eventType)) {
            TriggerEventType.UpdateToken -> {
                val data = request?.data
                if (data is TriggerAppTokenData) {
                    viewModel.token = data.accessToken
                }
            }
            TriggerEventType.CloseWallet -> {
                val data = request?.data
                // Data of another type, or a null resultCode, closes the wallet with
                // "SystemError".
                val resultCode = if (data is TriggerAppCloseData) {
                    data.resultCode ?: "SystemError"
                } else {
                    "SystemError"
                }
                // Bridge calls arrive off the main thread, so closing and back navigation are
                // posted to the UI thread.
                requireActivity().runOnUiThread(CloseWalletRunnable(this, resultCode))
            }
            TriggerEventType.Back -> {
                requireActivity().runOnUiThread {
                    activity?.onBackPressedDispatcher?.onBackPressed();
                }
            }
            else -> {
            }
        }
    }
}
