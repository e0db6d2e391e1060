// Stand-in for the LINE SDK's LoginButton (the LINE SDK is served by no registry): the two click
// handlers that the app's click dispatchers call. It holds no LINE session, so its own tap starts
// no sign-in (the member zone's LINE sign-in answers at once, see brivanor.LineLoginObserver).
package com.linecorp.linesdk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** The LINE sign-in button. */
class LoginButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    companion object {
        /** The button's own tap: starts the LINE sign-in, which this stand-in has none of. */
        @JvmStatic
        fun a(button: LoginButton?, view: View?) {
        }

        /** The tap with a listener set on the button: the button's own handling, then [listener]. */
        @JvmStatic
        fun b(button: LoginButton?, listener: View.OnClickListener?, view: View?) {
            a(button, view)
            listener?.onClick(view)
        }
    }
}
