package com.torlanix.web

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import app.webevent.WebEventListener
import com.torlanix.R
import com.torlanix.base.router.args.LegacyDcWebArgs
import header.HeaderBackAction
import header.HeaderIcon
import header.SetHeaderBackActionEvent

/**
 * A web page screen: shows the page of its "url" or "extraUrl" (the quick checkout's) argument (or of the
 * LegacyDcWebArgs under its class name), following links inside itself; an `app-action://` link runs its app
 * action (WebActions).
 */
class WebViewWithControlsFragment : Fragment(), WebEventListener {
    private lateinit var webView: WebView

    /** The header's back as the page set it (HeaderBackAction); the app's own back until then. */
    private var header: SetHeaderBackActionEvent? = null

    /** Takes back while the page has it asked for in JavaScript (JsiBack) or for nothing. */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (header?.action == HeaderBackAction.JsiBack) webView.evaluateJavascript("history.back()", null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            webView = this
            webViewClient = ActionWebViewClient()
            settings.javaScriptEnabled = true
            val args = requireArguments()
            @Suppress("DEPRECATION")
            loadUrl(args.getString("url") ?: args.getString("extraUrl") ?: args.getString("targetUrl") ?: args.getParcelable<LegacyDcWebArgs>(LegacyDcWebArgs::class.java.name)?.url.orEmpty())
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = Unit

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId != android.R.id.home) return false
                if (header?.icon == HeaderIcon.Close) onClose() else requireActivity().onBackPressedDispatcher.onBackPressed()
                return true
            }
        }, viewLifecycleOwner)
    }

    override fun onDestroyView() {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        super.onDestroyView()
    }

    /** The page's header back: its icon in the action bar (none for Nothing) and what back does. */
    fun setHeaderBackAction(event: SetHeaderBackActionEvent) {
        header = event
        backCallback.isEnabled = event.action != HeaderBackAction.NativeBack
        // Added now, after the activity's own back (added once it started), so that it comes first.
        backCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        (activity as? AppCompatActivity)?.supportActionBar?.run {
            setDisplayHomeAsUpEnabled(event.icon != HeaderIcon.Nothing)
            setHomeAsUpIndicator(if (event.icon == HeaderIcon.Close) R.drawable.icon_common_close else R.drawable.icon_common_back)
        }
    }

    /** Back goes back in the page's history, or leaves the screen at its first page. */
    override fun onBack(url: String?) {
        if (webView.canGoBack()) webView.goBack() else onClose()
    }

    override fun onClose() {
        backCallback.isEnabled = false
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
