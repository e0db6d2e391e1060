package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** A scroll box's data: the gap between its items, in dp. */
@Serializable
data class ScrollBoxElementModel(
    override val properties: String? = null,
    override val dataSource: String? = null,
    override val dataMapping: List<DataMapping>? = null,
    val itemSpacing: Double? = null,
) : ElementModel()
