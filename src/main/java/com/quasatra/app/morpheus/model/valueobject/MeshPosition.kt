package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** Where a piece sits in its mesh: from line [startX] to [endX] and [startY] to [endY], counted from 1. */
@Serializable
data class MeshPosition(
    val startX: Int,
    val endX: Int,
    val startY: Int,
    val endY: Int,
)
