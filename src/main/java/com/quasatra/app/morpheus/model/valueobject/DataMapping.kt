package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** In a duplicated row: element [to] shows the row's field [from]. */
@Serializable
data class DataMapping(
    val from: String,
    val to: String,
)
