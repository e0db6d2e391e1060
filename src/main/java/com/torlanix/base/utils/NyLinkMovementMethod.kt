/*
 * Makes a text view's links tappable. A finger lifted over a URL span sends that URL to the
 * registered listener, or runs the span's own click when no listener is set. linkifyHtml installs
 * the method and returns it, so a listener can be chained on.
 */
package com.torlanix.base.utils

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/** Makes a text view's links tappable and hands each tapped link's URL to a listener. */
class NyLinkMovementMethod : LinkMovementMethod() {
    fun interface OnLinkClickListener {
        fun onLinkClick(url: String)
    }

    private var listener: OnLinkClickListener? = null

    fun setOnLinkClickListener(listener: OnLinkClickListener): NyLinkMovementMethod = apply { this.listener = listener }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val layout = widget.layout ?: return false
            // Turns the touch point into layout coordinates: padding is removed and scroll is
            // added, so the offset lookup matches the drawn text.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            val span = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            if (span != null) {
                // With no listener, the span handles its URL itself; either way the tap is
                // consumed.
                listener?.onLinkClick(span.url) ?: span.onClick(widget)
                return true
            }
        }
        // Other touch actions, and lifts that miss every link, fall through to the default link
        // handling.
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        /** Gives [textView] a movement method whose link taps can be listened to. */
        @JvmStatic
        fun linkifyHtml(textView: TextView): NyLinkMovementMethod =
            NyLinkMovementMethod().also { textView.movementMethod = it }
    }
}
