/*
 * Holds a serializable color as a string value plus an opacity.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * Input may omit opacity, which then takes 1.0.
 */
@Serializable
data class Color(
    val value: String,
    val opacity: Double = 1.0
)
