/*
 * Serializable holder for optional all, x and y overflow strings; any omitted field defaults to
 * null.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Overflow(
    val all: String? = null,
    val x: String? = null,
    val y: String? = null,
)
