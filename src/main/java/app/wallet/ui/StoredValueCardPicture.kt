package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

/**
 * A stored-value card's picture: the card art, or [placeholder] where there is none, with the
 * card's title and subtitle over it.
 */
@Composable
fun StoredValueCard(
    title: String,
    subtitle: String,
    modifier: Modifier,
    image: Painter?,
    placeholder: Painter,
    contentScale: ContentScale = ContentScale.Fit,
) {
    Box(modifier) {
        Image(image ?: placeholder, contentDescription = title, contentScale = contentScale)
        Column(Modifier.padding(12.dp)) {
            Text(title, color = Color.White)
            if (subtitle.isNotEmpty()) Text(subtitle, color = Color.White)
        }
    }
}
