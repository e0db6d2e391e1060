package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

/** A component placed on a page: [ref] names its description (a dep of the page, or fetched by id). */
@Serializable
data class Component(
    val id: String,
    val ref: String,
    val visible: Boolean = true,
)
