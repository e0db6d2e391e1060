package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** How an element or area looks: its size, start offset, padding in dp, background, text colour and place in a mesh. */
@Serializable
data class Style(
    val width: @Serializable(with = SizeUnitSerializer::class) SizeUnit? = null,
    val height: @Serializable(with = SizeUnitSerializer::class) SizeUnit? = null,
    val left: @Serializable(with = PositionPropSerializer::class) PositionProp? = null,
    val padding: Double? = null,
    val backgroundColor: Color? = null,
    val color: Color? = null,
    val mesh: MeshPosition? = null,
)
