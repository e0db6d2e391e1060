/*
 * Fills the popup from its arguments and forwards each button tap to its callback; neither button
 * dismisses the popup on its own.
 */
package com.torlanix.brivanor.linebind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/**
 * The LINE binding result: a title, a subtitle and a confirm button (its text from the arguments),
 * with a cancel button where the arguments ask for one.
 */
class LineBindingResultPopup : DialogFragment() {
    var onConfirmBtnClick: (() -> Unit)? = null
    var onCancelBtnClick: (() -> Unit)? = null
    var onGoToMemberInfo: (() -> Unit)? = null
    var onButtonClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.line_binding_result_popup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws when the popup was created without arguments; the opener must use these exact
        // keys.
        val args = requireArguments()
        // A missing string key yields null, which leaves the text empty.
        view.findViewById<TextView>(R.id.line_result_title).text = args.getString("com.torlanix.title.text")
        view.findViewById<TextView>(R.id.line_result_subtitle).text = args.getString("com.torlanix.subtitle.text")
        view.findViewById<Button>(R.id.line_result_positive).apply {
            text = args.getString("com.torlanix.show.positive.btn.text")
            // Reads the callback at tap time, so it may be set after the view exists.
            setOnClickListener { onConfirmBtnClick?.invoke() }
        }
        view.findViewById<Button>(R.id.line_result_negative).apply {
            // A missing flag reads as false, so the cancel button stays hidden unless the
            // arguments ask for it.
            visibility = if (args.getBoolean("com.torlanix.show.negative.btn")) View.VISIBLE else View.GONE
            setOnClickListener { onCancelBtnClick?.invoke() }
        }
    }
}
