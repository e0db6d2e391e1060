package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

/** A page area: the ids of the page's components it shows, in order, and its style id. */
@Serializable
data class Area(
    val component: List<String>? = null,
    val style: String? = null,
)
