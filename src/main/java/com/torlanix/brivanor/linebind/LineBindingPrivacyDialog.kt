/*
 * Shows the binding terms as HTML from a view model built for MODE_BINDING. It wires the checkbox
 * and the next-step and cancel buttons to listeners that receive this fragment.
 */
package com.torlanix.brivanor.linebind

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.clickhandlers.LineBindingPrivacyViewModel
import app.clickhandlers.LineBindingPrivacyViewModelFactory
import app.clickhandlers.LinePrivacyPolicyRepo
import app.clickhandlers.DialogClickListener
import app.clickhandlers.PrivacyDialogClickListener
import app.clickhandlers.PrivacyPolicyClickListener
import com.torlanix.R

/**
 * The LINE binding terms (getLineBindingPrivacyPolicy): the next step ([onNextStepBtnClick]) can
 * be taken only while the member has ticked that the terms are read.
 */
class LineBindingPrivacyDialog : DialogFragment() {
    var onClick: ((String) -> Unit)? = null
    var onNextStepBtnClick: (() -> Unit)? = null
    var onCancelBtnClick: (() -> Unit)? = null

    /**
     * These getters read the next-step and cancel callbacks each time, so the opener may set those
     * at any point before a tap.
     */
    val onPositiveClick: (() -> Unit)? get() = onNextStepBtnClick
    val onNegativeClick: (() -> Unit)? get() = onCancelBtnClick

    /**
     * Set in onViewCreated; reading them earlier throws.
     */
    lateinit var checkBox: CheckBox
    lateinit var positiveBtn: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.line_binding_privacy_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val content = view.findViewById<TextView>(R.id.line_privacy_content)
        checkBox = view.findViewById(R.id.line_privacy_checkbox)
        positiveBtn = view.findViewById(R.id.line_privacy_positive)
        // The view model is scoped to this dialog, so the factory runs only when none exists for
        // it yet.
        val viewModel = ViewModelProvider(this, LineBindingPrivacyViewModelFactory(LinePrivacyPolicyRepo(MODE_BINDING)))
            .get(LineBindingPrivacyViewModel::class.java)
        // The HTML is parsed in compact mode, which puts less space between blocks; this fromHtml
        // overload needs API 24.
        viewModel.privacyHtml.value.observe(viewLifecycleOwner) { html ->
            content.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        }
        // Asked on every view creation, including after a restore.
        viewModel.getLineBindingPrivacyPolicyHtml(true)
        positiveBtn.setOnClickListener(PrivacyDialogClickListener(this, 0))
        val gate = PrivacyPolicyClickListener(this, 0)
        checkBox.setOnClickListener(gate)
        // Runs the checkbox's listener once by hand, so whatever it derives from the box already
        // holds before the first tap, for example when a restored box is ticked.
        gate.onClick(checkBox)
        view.findViewById<Button>(R.id.line_privacy_negative).setOnClickListener(DialogClickListener(this, 0))
    }

    companion object {
        /** The terms shown before binding LINE in the member zone. */
        const val MODE_BINDING = 1
    }
}
