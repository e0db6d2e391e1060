/*
 * Builds its whole view in code, with no layout file. The page is a white vertical column: a
 * toolbar titled with the param2 argument, whose back button defers to the activity's back
 * dispatcher. Below it, a web view fills the rest of the page and loads the param3 URL.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.wallet.ui.ColorRes
import app.wallet.ui.DrawableRes2
import com.garravio.sdk.wallet.view.SimpleToolBar

/**
 * The page an offline payment goes on at: its payment URL (argument "param3") in a web view under
 * the title of "param2".
 */
class PayMessageScreen : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val page = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(android.graphics.Color.WHITE) }
        val toolBar = SimpleToolBar(context)
        toolBar.setTitle(arguments?.getString("param2").orEmpty())
        toolBar.setNavigationButton(DrawableRes2.icon_common_back, ContextCompat.getColor(context, ColorRes.black_900)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        page.addView(toolBar)
        page.addView(WebView(context).apply {
            // The loaded page may run scripts, and a plain WebViewClient keeps its link navigation
            // inside this web view instead of handing it to another app.
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            // With no param3 argument, nothing is loaded and the web view stays blank.
            arguments?.getString("param3")?.let(::loadUrl)
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return page
    }
}
