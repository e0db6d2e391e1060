/*
 * A DCNode whose content is a string list, typed by a DistinctElementType.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * Style, name and state default to null, so decoded input may omit them.
 */
@Serializable
data class DistinctNode(
    val elementType: DistinctElementType,
    override val style: String? = null,
    override val name: String? = null,
    override val content: List<String>,
    val state: DCNodeState? = null
) : DCNode(), Parental<List<String>> {

}
