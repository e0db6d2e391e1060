package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** A text's data: the text, and the link ([href]) a tap opens. */
@Serializable
data class TextElementModel(
    override val properties: String? = null,
    override val dataSource: String? = null,
    override val dataMapping: List<DataMapping>? = null,
    val text: String? = null,
    val href: String? = null,
) : ElementModel()
