package com.quasatra.app.androiduicore.ui.element.xleaf.mesh

/** A mesh: its cell size in dp (0 for cells sharing the container), its columns and rows and the container's size in dp (0 when unbounded). */
data class MeshContainerConfig(
    val meshSizeDp: Float,
    val meshColumnCount: Int,
    val meshRowCount: Int,
    val containerWidthDp: Float,
    val containerHeightDp: Float,
)
