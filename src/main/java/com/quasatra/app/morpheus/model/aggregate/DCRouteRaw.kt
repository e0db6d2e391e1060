package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

/** A route of the workspace: its [path] shows page [pageId]. */
@Serializable
data class DCRouteRaw(
    val path: String,
    val pageId: String,
)
