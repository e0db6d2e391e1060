package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** A node drawn once for each row of its element's data source: [content] is the node drawn for a row. */
@Serializable
data class DuplicateNode(
    override val style: String? = null,
    override val name: String? = null,
    override val content: String,
    val state: DCNodeState? = null,
) : DCNode(), Parental<String> {
    val elementType: String = DCNodeSerializer.DUPLICATE
}
