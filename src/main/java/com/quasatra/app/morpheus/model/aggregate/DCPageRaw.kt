package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.model.valueobject.Style
import kotlinx.serialization.Serializable

/**
 * A page's description: its areas laid out by [areasTemplate] (rows of area ids, a grid) or by
 * [meshArea] (a mesh), the components they hold and the styles by id; [style] is the page's own.
 */
@Serializable
data class DCPageRaw(
    val id: String,
    val name: String? = null,
    val areas: Map<String, Area> = emptyMap(),
    val areasTemplate: List<List<String>>? = null,
    val meshArea: MeshArea? = null,
    val components: Map<String, Component> = emptyMap(),
    val styles: Map<String, Style> = emptyMap(),
    val style: String? = null,
)
