package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.model.valueobject.DCNode
import com.quasatra.app.morpheus.model.valueobject.DCNodeSerializer
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.ElementModelSerializer
import com.quasatra.app.morpheus.model.valueobject.Style
import kotlinx.serialization.Serializable

/**
 * A component's description: its element tree from [root] (nodes by id in [content]), each
 * element's data, the styles by id and the shared [properties] that elements refer to.
 */
@Serializable
data class DCComponentRaw(
    override val id: String,
    val root: String,
    val content: Map<String, @Serializable(with = DCNodeSerializer::class) DCNode> = emptyMap(),
    val data: Map<String, @Serializable(with = ElementModelSerializer::class) ElementModel> = emptyMap(),
    val style: Map<String, Style> = emptyMap(),
    val properties: Map<String, @Serializable(with = ElementModelSerializer::class) ElementModel>? = null,
) : Dep
