/*
 * Serializable PositionProp subtype whose value is kept as a String, not a number.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class PercentPositionProp(
    val value: String,
) : PositionProp()
