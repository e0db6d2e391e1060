package uikit

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/** An icon of the app's icon font, given by its glyph [text]. */
@Composable
fun IconText(text: String, color: Color, fontSize: TextUnit) {
    Text(text = text, color = color, fontSize = fontSize)
}
