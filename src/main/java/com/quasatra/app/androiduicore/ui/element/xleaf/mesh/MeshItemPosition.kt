package com.quasatra.app.androiduicore.ui.element.xleaf.mesh

/** A piece's offset and size in dp; a negative size leaves it to the content. */
data class MeshItemPosition(
    val xOffsetDp: Float,
    val yOffsetDp: Float,
    val widthDp: Float,
    val heightDp: Float,
)
