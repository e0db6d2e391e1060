package com.torlanix.utils

import android.graphics.Typeface
import android.widget.TextView

/** The look of a screen's title in its action bar. */
object TitleStyleUtils {
    @JvmStatic
    fun applyStyle(textView: TextView) {
        textView.setTypeface(textView.typeface, Typeface.BOLD)
        textView.maxLines = 1
    }
}
