package com.quasatra.app.androiduicore.presentation.hoc.href

import androidx.compose.foundation.clickable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Opens a link of the page: the app's navigation takes it. */
val LocalHrefHandler = staticCompositionLocalOf<(String) -> Unit> { {} }

/** A tap opens [href]; without one the element is not tappable. */
fun Modifier.href(href: String?): Modifier = if (href.isNullOrEmpty()) this else composed {
    val open = LocalHrefHandler.current
    clickable { open(href) }
}
