package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** A carousel's places: the node of its pages, and the nodes before and after them (its arrows). */
@Serializable
data class CarouselContent(
    val items: String,
    val prevItems: String,
    val nextItems: String,
)
