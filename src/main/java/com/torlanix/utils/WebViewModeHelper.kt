package com.torlanix.utils

import android.content.Context
import android.content.res.Configuration

/**
 * Puts the app's own settings back after a WebView is set up: a WebView's first start resets the
 * resources' configuration (such as the app's language) to the system's.
 */
object WebViewModeHelper {
    enum class Mode {
        /** The configuration is left as the WebView made it. */
        None,

        /** The configuration of the app's context is applied again. */
        Empty,
    }

    @JvmStatic
    fun apply(context: Context, mode: Mode) {
        if (mode == Mode.None) return
        val app = context.applicationContext.resources
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(Configuration(app.configuration), app.displayMetrics)
    }
}
