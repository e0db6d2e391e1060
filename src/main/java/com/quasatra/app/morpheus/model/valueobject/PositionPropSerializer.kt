package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement

/** The positions the descriptions give are shares ("50" for half way). */
object PositionPropSerializer : JsonContentPolymorphicSerializer<PositionProp>(PositionProp::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<PositionProp> = PercentPositionProp.serializer()
}
