package com.torlanix.web

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.webevent.WebEventListener
import com.torlanix.base.router.args.LegacyDcWebArgs

/**
 * A web page screen: shows the page of its "url" or "extraUrl" (the quick checkout's) argument (or of the
 * LegacyDcWebArgs under its class name), following links inside itself; an `app-action://` link runs its app
 * action (WebActions).
 */
class WebViewWithControlsFragment : Fragment(), WebEventListener {
    private lateinit var webView: WebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            webView = this
            webViewClient = ActionWebViewClient()
            settings.javaScriptEnabled = true
            val args = requireArguments()
            @Suppress("DEPRECATION")
            loadUrl(args.getString("url") ?: args.getString("extraUrl") ?: args.getString("targetUrl") ?: args.getParcelable<LegacyDcWebArgs>(LegacyDcWebArgs::class.java.name)?.url.orEmpty())
        }

    /** Back goes back in the page's history, or leaves the screen at its first page. */
    override fun onBack(url: String?) {
        if (webView.canGoBack()) webView.goBack() else onClose()
    }

    override fun onClose() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onFinish() {
        requireActivity().finish()
    }

    private inner class ActionWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = dispatch(view, request.url)

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = dispatch(view, Uri.parse(url))

        private fun dispatch(view: WebView, link: Uri): Boolean {
            if (link.scheme != WebActions.SCHEME) return false
            WebActions.handlerFor(link.host, this@WebViewWithControlsFragment)?.onWebAction(requireActivity(), this@WebViewWithControlsFragment, view, link.toString())
            return true
        }
    }
}
