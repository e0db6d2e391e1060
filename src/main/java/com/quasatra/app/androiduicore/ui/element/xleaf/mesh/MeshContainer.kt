package com.quasatra.app.androiduicore.ui.element.xleaf.mesh

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier

/** The mesh the pieces being drawn sit in; none outside a mesh. */
val LocalMeshConfig = staticCompositionLocalOf<MeshContainerConfig?> { null }

/**
 * A mesh of [columnCount] by [rowCount] cells ([meshSizeDp] each, or sharing the space there is
 * when 0) holding [contents] one over another; each piece places itself (MeshItem).
 */
@Composable
fun MeshContainer(meshSizeDp: Float, columnCount: Int, rowCount: Int, contents: List<@Composable () -> Unit>) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val config = MeshContainerConfig(
            meshSizeDp = meshSizeDp,
            meshColumnCount = columnCount,
            meshRowCount = rowCount,
            containerWidthDp = if (constraints.hasBoundedWidth) maxWidth.value else 0f,
            containerHeightDp = if (constraints.hasBoundedHeight) maxHeight.value else 0f,
        )
        CompositionLocalProvider(LocalMeshConfig provides config) {
            contents.forEach { it() }
        }
    }
}
