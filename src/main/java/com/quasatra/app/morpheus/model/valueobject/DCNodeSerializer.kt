/*
 * Picks each node's class from its "elementType" string, so a component's content map decodes into
 * slot, duplicate and plain nodes.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** A node by its "elementType": the slots and the duplicate node by name, any other a distinct element. */
object DCNodeSerializer : JsonContentPolymorphicSerializer<DCNode>(DCNode::class) {
    /**
     * Slot types match the enum constant names exactly, case included. A missing or unknown
     * elementType falls through to DistinctNode.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<DCNode> =
        when (element.jsonObject["elementType"]?.jsonPrimitive?.content) {
            SlotElementType.Carousel.name -> CarouselSlotNode.serializer()
            SlotElementType.Dropdown.name -> DropDownSlotNode.serializer()
            SlotElementType.ScrollBox.name -> ScrollBoxSlotNode.serializer()
            DUPLICATE -> DuplicateNode.serializer()
            else -> DistinctNode.serializer()
        }

    /**
     * DuplicateNode also writes this value as its elementType, so reading and writing use the same
     * string.
     */
    const val DUPLICATE = "Duplicate"
}
