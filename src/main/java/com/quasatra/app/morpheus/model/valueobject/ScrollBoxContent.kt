package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** A scroll box's places: the node of its items, and the nodes before and after them. */
@Serializable
data class ScrollBoxContent(
    val items: String,
    val prevItems: String,
    val nextItems: String,
)
