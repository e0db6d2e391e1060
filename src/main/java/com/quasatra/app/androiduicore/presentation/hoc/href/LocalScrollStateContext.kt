package com.quasatra.app.androiduicore.presentation.hoc.href

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.staticCompositionLocalOf

/** The scroll state of the page being drawn. */
val localScrollStateContext = staticCompositionLocalOf { ScrollState(0) }
