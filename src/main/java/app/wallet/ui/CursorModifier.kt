/*
 * Draws a blinking vertical caret along the right edge of whatever it modifies. When enabled, one
 * alpha animation is remembered across recompositions and its blink effect restarts each time the
 * text changes. Each frame draws the content first and then the caret at the current alpha. When
 * disabled, a plain Modifier is returned and no caret is drawn.
 */
package app.wallet.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp

fun Modifier.cursor(
    color: Color,
    enabled: Boolean,
    code: AnnotatedString,
    width: Dp
): Modifier = composed {
    val animatedAlphaAnimatable = remember { Animatable(1f) }
    val solidColor = SolidColor(color)

    if (enabled) {
        // Keyed on code, so every edit cancels the running blink and starts a new one.
        LaunchedEffect(code) {
            animatedAlphaAnimatable.blinkCursor()
        }

        drawWithContent {
            drawContent()
            // Clamped to 0..1 for drawLine. Fully transparent frames skip the draw.
            val alpha = animatedAlphaAnimatable.value.coerceIn(0f, 1f)
            if (alpha == 0f) return@drawWithContent
            // An x of size.width puts the line on the trailing edge, spanning the full height.
            drawLine(
                brush = solidColor,
                start = Offset(size.width, 0f),
                end = Offset(size.width, size.height),
                strokeWidth = width.toPx(),
                alpha = alpha
            )
        }
    } else {
        Modifier
    }
}
