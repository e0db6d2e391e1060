/*
 * Serializable SizeUnit subtype whose percentage is an Int, so fractional percentages cannot be
 * stored.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class PercentSizeUnit(
    val value: Int,
) : SizeUnit()
