/*
 * Chooses each dep's concrete class from its JSON object's "type" before decoding, so one map of
 * deps holds components and processors side by side.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.aggregate.DCComponentRaw
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** A dep by its "type": "processor" is a data processor, anything else a component. */
object DepSerializer : JsonContentPolymorphicSerializer<Dep>(Dep::class) {
    /**
     * A missing "type" or any value other than "processor" decodes as a component. An element that
     * is not an object throws.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Dep> =
        when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            "processor" -> DCProcessorRaw.serializer()
            else -> DCComponentRaw.serializer()
        }
}
