/*
 * Serializable wrapper for an optional events string that is null when omitted.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Pointer(
    val events: String? = null
)
