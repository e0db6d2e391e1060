/*
 * Picks which concrete SizeUnit class a JSON length is read into by looking at its content, for
 * Style's width and height.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** A length by its "unit": "%" is a share, anything else dp. */
object SizeUnitSerializer : JsonContentPolymorphicSerializer<SizeUnit>(SizeUnit::class) {
    /**
     * For example, {"unit":"%"} is read by PercentSizeUnit, while "px" or no "unit" key at all
     * falls to PixelSizeUnit; an element that is not an object makes jsonObject throw.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<SizeUnit> =
        if (element.jsonObject["unit"]?.jsonPrimitive?.content == "%") PercentSizeUnit.serializer() else PixelSizeUnit.serializer()
}
