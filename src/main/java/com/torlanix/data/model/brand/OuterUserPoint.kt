package com.torlanix.data.model.brand

/** The brand's own member points: their title and the URL that answers the member's points. */
data class OuterUserPoint(
    val Title: String? = null,
    val Url: String? = null,
)
