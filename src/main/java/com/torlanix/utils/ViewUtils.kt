package com.torlanix.utils

import android.view.View

object ViewUtils {
    /** Gives [view] the text that names it to accessibility services (and tests); null clears it. */
    @JvmStatic
    fun bindText(view: View, text: String?) {
        view.contentDescription = text
    }
}
