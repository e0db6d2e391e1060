package app.wallet.ui

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** A list item that takes clicks while [enabled]. */
fun Modifier.clickableItem(enabled: Boolean, onClick: () -> Unit): Modifier =
    clickable(enabled = enabled, onClick = onClick)
