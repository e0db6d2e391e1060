package com.torlanix.utils

import android.net.Uri

/** What kind of link a link is. */
object LinkUtils {
    /** A link to the app itself: one of the app's own scheme (neither a web nor a mail link). */
    fun isDeepLink(link: String): Boolean = Uri.parse(link).scheme?.lowercase() !in setOf(null, "http", "https", "mailto", "tel")
}
