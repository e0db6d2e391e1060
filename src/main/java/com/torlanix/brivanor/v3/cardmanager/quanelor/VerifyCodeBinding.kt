/*
 * Builds the verify-code screen's views in code with no layout file. `root` stacks the title, the
 * code field, the submit button, the hint section and the detail section. The "didn't get the
 * code" hint and the resend section start hidden, and `VerifyCodeFragment` shows them.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R

/** The verify-code screen's views. */
class VerifyCodeBinding(context: Context) {
    val title = TextView(context)
    val verifyCodeEditText = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        // Numeric input capped at four characters.
        filters = arrayOf(InputFilter.LengthFilter(4))
    }
    val submitBtn = Button(context).apply { setText(R.string.forget_member_card_verify_code_submit) }
    val notReceiveCountDown = TextView(context)
    val verifyCodeHint = TextView(context).apply {
        setText(R.string.forget_member_card_verify_code_hint)
        // Starts hidden; the fragment shows it later.
        visibility = View.GONE
    }
    val hintLayout = vertical(context, notReceiveCountDown, verifyCodeHint)
    val resendVerifyCodeBtn = Button(context).apply { setText(R.string.forget_member_card_verify_code_resend) }
    val verifyCodeByVoiceBtn = Button(context).apply { setText(R.string.forget_member_card_verify_code_by_voice) }
    val stillNotReceiveCountDown = TextView(context).apply { visibility = View.GONE }
    val detailLayout = vertical(context, resendVerifyCodeBtn, verifyCodeByVoiceBtn, stillNotReceiveCountDown).apply {
        // The resend and voice buttons and the second countdown sit in this section, which starts
        // hidden.
        visibility = View.GONE
    }
    /**
     * The views are stacked in this order, top to bottom.
     */
    val root = vertical(context, title, verifyCodeEditText, submitBtn, hintLayout, detailLayout)

    /**
     * Adds the views to a vertical `LinearLayout` in the order given.
     */
    private fun vertical(context: Context, vararg views: View) = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        views.forEach { addView(it) }
    }
}
