package com.torlanix.link

/** A link to shorten. */
data class LinkRequest(val url: String)
