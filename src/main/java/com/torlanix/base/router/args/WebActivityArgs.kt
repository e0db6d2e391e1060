package com.torlanix.base.router.args

import android.os.Bundle

/**
 * The route to a web screen: the fragment [screen] (its class name) with its [args] and the
 * page [url] it loads; [requestCode] is the caller's code for the screen's result.
 */
class WebActivityArgs @JvmOverloads constructor(
    val screen: String,
    val args: Bundle?,
    val url: String? = null,
    val requestCode: Int = 0,
) {
    /** The screen's arguments with the page url under "url". */
    fun toBundle(): Bundle = Bundle().apply {
        args?.let { putAll(it) }
        url?.let { putString("url", it) }
    }
}
