package com.quasatra.app.androiduicore.ui.element.xleaf.mesh

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.math.abs

/**
 * Places content inside the nearest mesh from LocalMeshConfig, or renders a plain box when either
 * that mesh or the item config is missing.
 */
@Composable
fun MeshItem(
    modifier: Modifier = Modifier,
    config: MeshItemConfig? = null,
    content: @Composable BoxScope.() -> Unit
) {
    val parentConfig = LocalMeshConfig.current
    
    // Without a parent mesh config or an item config, render as a plain box
    if (parentConfig == null || config == null) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
        return
    }
    
    // Adjust grid coordinates: convert start and end from 1-based to 0-based and clamp end to the mesh bounds
    val adjustedConfig = MeshItemConfig(
        startX = (config.startX - 1).coerceAtLeast(0),
        endX = minOf(config.endX - 1, parentConfig.meshColumnCount),
        startY = (config.startY - 1).coerceAtLeast(0),
        endY = minOf(config.endY - 1, parentConfig.meshRowCount)
    )
    
    // Calculate position based on grid coordinates
    val position = calculateMeshPosition(parentConfig, adjustedConfig)
    
    // Create size modifier based on calculated bounds
    var sizeModifier: Modifier = Modifier
    
    // A width of -1 or 0 (for example startX equal to endX) sets no width, so the content decides
    // it.
    if (position.widthDp > 0) {
        sizeModifier = sizeModifier.width(position.widthDp.dp)
    }
    
    if (position.heightDp > 0) {
        sizeModifier = sizeModifier.height(position.heightDp.dp)
    }
    
    // Apply offset to position the child
    val offsetModifier = sizeModifier.offset(
        x = position.xOffsetDp.dp,
        y = position.yOffsetDp.dp
    )
    
    // Provide null config so nested items render without mesh positioning
    CompositionLocalProvider(LocalMeshConfig provides null) {
        // The size and offset come before the caller's modifier, so the caller's modifiers apply
        // inside the placed box.
        MeshItemContainer(offsetModifier, modifier) {
            content()
        }
    }
}

/**
 * Lint expects one parameter named modifier, but this takes two.
 */
@SuppressLint("ModifierParameter")
@Composable
private fun MeshItemContainer(
    meshModifier: Modifier = Modifier,
    originalModifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = meshModifier.then(originalModifier)
    ) {
        content()
    }
}

/**
 * Calculates the position and size of a child element based on its grid configuration
 * and the parent's mesh configuration.
 * 
 * @param parentConfig The configuration of the parent mesh container
 * @param itemConfig The grid configuration of the child element
 * @return A [MeshItemPosition] containing the calculated offset and size in dp
 */
fun calculateMeshPosition(
    parentConfig: MeshContainerConfig,
    itemConfig: MeshItemConfig
): MeshItemPosition {
    val cellWidthDp: Float
    val cellHeightDp: Float
    
    // A fixed meshSizeDp gives square cells and ignores the container size. For example,
    // meshSizeDp 10, startX 1, endX 4 gives offset 10 and width 30.
    if (parentConfig.meshSizeDp > 0) {
        // Use exact mesh size if specified
        cellWidthDp = parentConfig.meshSizeDp
        cellHeightDp = parentConfig.meshSizeDp
        
        // Calculate the offset
        val xOffsetDp = itemConfig.startX * cellWidthDp
        val yOffsetDp = itemConfig.startY * cellHeightDp
        
        // Calculate the size based on grid coordinates
        val widthDp = abs(itemConfig.endX - itemConfig.startX) * cellWidthDp
        // abs keeps sizes positive when end is before start; the offset still comes from start.
        val heightDp = abs(itemConfig.endY - itemConfig.startY) * cellHeightDp
        
        return MeshItemPosition(
            xOffsetDp = xOffsetDp,
            yOffsetDp = yOffsetDp,
            widthDp = widthDp,
            heightDp = heightDp
        )
    }
    
    // Calculate cell dimensions (for dynamic sizing)
    val yOffsetDp: Float
    val heightDp: Float
    if (parentConfig.containerHeightDp > 0) {
        // Each cell is an equal share of the container. For example, height 300 with 3 rows gives
        // 100 per cell, so startY 1, endY 3 gives offset 100 and height 200.
        cellHeightDp = parentConfig.containerHeightDp / parentConfig.meshRowCount
        yOffsetDp = itemConfig.startY * cellHeightDp
        heightDp = abs(itemConfig.endY - itemConfig.startY) * cellHeightDp
    } else {
        yOffsetDp = 0f
        // A negative size makes MeshItem skip the height modifier, so the content sets its own
        // height.
        heightDp = -1f // Auto-wrap content
    }
    val xOffsetDp: Float
    val widthDp: Float
    
    if (parentConfig.containerWidthDp > 0) {
        cellWidthDp = parentConfig.containerWidthDp / parentConfig.meshColumnCount
        xOffsetDp = itemConfig.startX * cellWidthDp
        widthDp = abs(itemConfig.endX - itemConfig.startX) * cellWidthDp
    } else {
        xOffsetDp = 0f
        widthDp = -1f // Auto-wrap content
    }
    
    return MeshItemPosition(
        xOffsetDp = xOffsetDp,
        yOffsetDp = yOffsetDp,
        widthDp = widthDp,
        heightDp = heightDp
    )
}
