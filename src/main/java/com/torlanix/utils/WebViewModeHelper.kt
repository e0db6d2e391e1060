package com.torlanix.utils

import android.content.Context

/**
 * The mode the app's web views were last set up in (WebViewUtils: None, or Empty by default). Only
 * the mode is kept; nothing in the app reads more of it.
 */
object WebViewModeHelper {
    enum class Mode { None, Empty }

    @JvmStatic
    var mode: Mode = Mode.Empty
        private set

    @JvmStatic
    fun apply(context: Context, mode: Mode) {
        this.mode = mode
    }
}
