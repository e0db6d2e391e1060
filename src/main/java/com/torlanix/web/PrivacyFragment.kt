/*
 * Shows the LINE binding terms as HTML text in a scrolling view. A LineBindingPrivacyViewModel,
 * built with a repo in binding mode, supplies the HTML, and the text view is redrawn each time the
 * HTML arrives.
 */
package com.torlanix.web

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.clickhandlers.LineBindingPrivacyViewModel
import app.clickhandlers.LineBindingPrivacyViewModelFactory
import app.clickhandlers.LinePrivacyPolicyRepo
import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog

/** The LINE binding terms (getLineBindingPrivacyPolicy) on a screen of their own. */
class PrivacyFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = TextView(inflater.context)
        val viewModel = ViewModelProvider(this, LineBindingPrivacyViewModelFactory(LinePrivacyPolicyRepo(LineBindingPrivacyDialog.MODE_BINDING)))
            .get(LineBindingPrivacyViewModel::class.java)
        // The observer follows the view's lifecycle and is registered before the request below, so
        // the answer reaches the text view.
        viewModel.privacyHtml.value.observe(viewLifecycleOwner) { html ->
            content.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        }
        viewModel.getLineBindingPrivacyPolicyHtml(true)
        return ScrollView(inflater.context).apply { addView(content) }
    }
}
