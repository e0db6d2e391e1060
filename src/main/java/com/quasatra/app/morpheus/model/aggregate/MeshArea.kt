package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

/** A mesh layout: the areas in drawing [order], the columns and rows divided [col] and [row] times. */
@Serializable
data class MeshArea(
    val order: List<String> = emptyList(),
    val col: MeshDivision? = null,
    val row: MeshDivision? = null,
)
