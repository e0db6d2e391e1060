package com.torlanix.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.torlanix.base.router.args.LegacyDcWebArgs

/**
 * A web page screen: shows the page of its "url" or "extraUrl" (the quick checkout's) argument (or of the LegacyDcWebArgs under its class name),
 * following links inside itself.
 */
class WebViewWithControlsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            val args = requireArguments()
            @Suppress("DEPRECATION")
            loadUrl(args.getString("url") ?: args.getString("extraUrl") ?: args.getParcelable<LegacyDcWebArgs>(LegacyDcWebArgs::class.java.name)?.url.orEmpty())
        }
}
