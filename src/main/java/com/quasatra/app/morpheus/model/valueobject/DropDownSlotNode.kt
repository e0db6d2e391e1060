package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * Unlike DistinctNode, elementType is not a constructor parameter; it starts as Dropdown, and
 * content must be given.
 */
@Serializable
data class DropDownSlotNode(
    override val style: String? = null,
    override val name: String? = null,
    override val content: DropdownContent,
    val state: DCNodeState? = null
) : DCNode(), Parental<DropdownContent> {

    // Serialized, but kept out of equals, hashCode, copy and toString.
    val elementType: SlotElementType = SlotElementType.Dropdown
}
