package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** A scroll box: its items side by side, scrolled sideways. */
@Serializable
data class ScrollBoxSlotNode(
    override val style: String? = null,
    override val name: String? = null,
    override val content: ScrollBoxContent,
    val state: DCNodeState? = null,
) : DCNode(), Parental<ScrollBoxContent> {
    val elementType: SlotElementType = SlotElementType.ScrollBox
}
