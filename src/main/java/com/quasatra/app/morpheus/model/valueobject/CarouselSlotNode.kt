package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * Only content is required when decoding; style, name and state fall back to null if the input
 * omits them.
 */
@Serializable
data class CarouselSlotNode(
    override val style: String? = null,
    override val name: String? = null,
    override val content: CarouselContent,
    val state: DCNodeState? = null,
) : DCNode(), Parental<CarouselContent> {
    // Not part of the constructor: left out of copy, equals, hashCode and toString, but still serialized.
    val elementType: SlotElementType = SlotElementType.Carousel
}
