package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

/** One entry of the workspace's route list. */
@Serializable
data class RouteData(
    val path: String,
    val pageId: String,
)
