package com.quasatra.app.androiduicore.ui.element.xleaf.mesh

/** A piece's lines in its mesh, from start to end on each axis. */
data class MeshItemConfig(
    val startX: Int,
    val endX: Int,
    val startY: Int,
    val endY: Int,
)
