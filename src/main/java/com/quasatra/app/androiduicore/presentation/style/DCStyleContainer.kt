/*
 * Turns a design Style into Compose modifiers and a mesh placement. DCStyleContainer builds the
 * mesh config from the style's grid coordinates and hands the styled modifier to MeshItem. dcStyle
 * chains, in this order, the left offset, the width, the height, the background and the padding.
 * toComposeColor turns a style colour into a Compose colour.
 */
package com.quasatra.app.androiduicore.presentation.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.ui.element.xleaf.mesh.MeshItem
import com.quasatra.app.androiduicore.ui.element.xleaf.mesh.MeshItemConfig
import com.quasatra.app.morpheus.model.valueobject.Color
import com.quasatra.app.morpheus.model.valueobject.PercentPositionProp
import com.quasatra.app.morpheus.model.valueobject.PercentSizeUnit
import com.quasatra.app.morpheus.model.valueobject.PixelSizeUnit
import com.quasatra.app.morpheus.model.valueobject.Style

/** Draws [content] as [style] says: its place in the mesh around it, its size, start offset, background and padding. */
@Composable
fun DCStyleContainer(style: Style?, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // A style without a mesh gives MeshItem a null config.
    val mesh = style?.mesh?.let { MeshItemConfig(it.startX, it.endX, it.startY, it.endY) }
    MeshItem(modifier = modifier.dcStyle(style), config = mesh) { content() }
}

fun Modifier.dcStyle(style: Style?): Modifier {
    // A null style leaves the modifier untouched.
    if (style == null) return this
    var m = this
    (style.left as? PercentPositionProp)?.value?.toFloatOrNull()?.let { percent ->
        m = m.layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)
            layout(placeable.width, placeable.height) {
                // Moves the content right by a share of the maximum width. For example, left "25"
                // with a 400px maxWidth places it at x = 100. A left value that is not numeric
                // yields no offset, since toFloatOrNull returns null.
                placeable.place((constraints.maxWidth * percent / 100f).toInt(), 0)
            }
        }
    }
    // A pixel width is taken as dp, and a percent width becomes a fraction of the available width.
    // For example, 50 becomes fillMaxWidth(0.5f).
    m = when (val w = style.width) {
        is PixelSizeUnit -> m.width(w.value.dp)
        is PercentSizeUnit -> m.fillMaxWidth(w.value / 100f)
        else -> m
    }
    // Heights follow the same rule. Any other unit kind leaves that dimension unconstrained.
    m = when (val h = style.height) {
        is PixelSizeUnit -> m.height(h.value.dp)
        is PercentSizeUnit -> m.fillMaxHeight(h.value / 100f)
        else -> m
    }
    // The background is applied before the padding, so it covers the padded area too, while the
    // padding insets only the content.
    style.backgroundColor?.let { m = m.background(it.toComposeColor()) }
    style.padding?.let { m = m.padding(it.dp) }
    return m
}

/** "#RRGGBB" (or a colour name Android knows) at the colour's opacity. */
fun Color.toComposeColor(): androidx.compose.ui.graphics.Color =
    runCatching { android.graphics.Color.parseColor(value) }.getOrNull()
        ?.let { androidx.compose.ui.graphics.Color(it).copy(alpha = opacity.toFloat()) }
        ?: androidx.compose.ui.graphics.Color.Unspecified
