package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** An element's data by its "type": carousel, scroll box, image; any other is a text's (or a plain element's). */
object ElementModelSerializer : JsonContentPolymorphicSerializer<ElementModel>(ElementModel::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ElementModel> =
        when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            "carousel" -> CarouselElementModel.serializer()
            "scrollBox" -> ScrollBoxElementModel.serializer()
            "image" -> ImageElementModel.serializer()
            else -> TextElementModel.serializer()
        }
}
