package uikit

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** A size in dp as a text size, so text keeps its size whatever the user's font scale. */
val Dp.sp: TextUnit
    @Composable get() = with(LocalDensity.current) { this@sp.toSp() }
