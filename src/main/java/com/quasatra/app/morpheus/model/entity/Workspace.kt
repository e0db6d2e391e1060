package com.quasatra.app.morpheus.model.entity

import kotlinx.serialization.Serializable

/** A Design Cloud workspace: the shop app's pages under one domain, shown only when [enabled]. */
@Serializable
data class Workspace(
    val id: String,
    val domain: String,
    val enabled: Boolean = false,
    val homePagePath: String? = null,
)
