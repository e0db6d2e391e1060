package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

/** How many times a mesh's side is divided. */
@Serializable
data class MeshDivision(val division: Int? = null)
