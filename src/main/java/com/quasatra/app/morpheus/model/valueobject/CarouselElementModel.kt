package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** A carousel's data: the page it starts on. */
@Serializable
data class CarouselElementModel(
    override val properties: String? = null,
    override val dataSource: String? = null,
    override val dataMapping: List<DataMapping>? = null,
    val initialPage: Int? = null,
) : ElementModel()
