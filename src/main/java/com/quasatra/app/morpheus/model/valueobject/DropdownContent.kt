/*
 * Holds a dropdown's title and options as two required strings, neither defaulted.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class DropdownContent(
    val title: String,
    val options: String
)
