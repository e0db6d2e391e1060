/*
 * Lays out a password EditText above an error TextView that starts gone. Callers read the typed
 * password through text and show or clear the error line with setError.
 */
package com.torlanix.module.login.forceresetpassword

import android.content.Context
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.login.reset.PasswordErrorAction

/** A password field with its error line under it. */
class PasswordInputBox(context: Context) : LinearLayout(context) {
    val input = EditText(context).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD }
    val error = TextView(context).apply { visibility = View.GONE }

    init {
        orientation = VERTICAL
        addView(input)
        addView(error)
    }

    val text: String get() = input.text.toString()

    /** Shows the error that [action] sets. */
    fun showError(action: PasswordErrorAction) = action.run()

    fun setError(message: String?) {
        error.text = message
        // A null or empty message hides and collapses the error line, so it takes no space under
        // the field until a real message arrives.
        error.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
