package com.quasatra.app.morpheus.model.entity

import com.quasatra.app.morpheus.model.valueobject.Color
import kotlinx.serialization.Serializable

/** The workspace's colours: its text colour is the text elements' default. */
@Serializable
data class Theme(
    val textColor: Color? = null,
)
