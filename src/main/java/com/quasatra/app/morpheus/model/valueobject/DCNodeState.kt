package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** A node's state: a hidden node is not drawn. */
@Serializable
data class DCNodeState(val hidden: Boolean = false)
