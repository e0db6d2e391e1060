/*
 * Serializable SizeUnit subtype whose pixel value is a Double, so fractional pixels are allowed.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class PixelSizeUnit(
    val value: Double,
) : SizeUnit()
