package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** An image's data: its address, its text for those who can't see it and the link a tap opens. */
@Serializable
data class ImageElementModel(
    override val properties: String? = null,
    override val dataSource: String? = null,
    override val dataMapping: List<DataMapping>? = null,
    val src: String? = null,
    val alt: String? = null,
    val href: String? = null,
) : ElementModel()
