/*
 * Gives each page its own ScrollState, which content below reads through localScrollStateContext.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.quasatra.app.androiduicore.presentation.hoc.href.localScrollStateContext
import unnamed.PageUiState

/** A page's shared scroll state, kept per page id. */
@Composable
fun PageContextProvider(uiState: PageUiState, content: @Composable () -> Unit) {
    // Keying on the page id discards the remembered state when the id changes. A new page
    // therefore starts at the top instead of keeping the previous page's offset.
    val scrollState = androidx.compose.runtime.key(uiState.id) { rememberScrollState() }
    CompositionLocalProvider(localScrollStateContext provides scrollState, content = content)
}
