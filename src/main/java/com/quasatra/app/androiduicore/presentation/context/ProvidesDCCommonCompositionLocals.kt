/*
 * Holds the element drawer and the page scaffold drawer as composition locals and lets a subtree
 * replace both. Without ProvidesDCCommonCompositionLocals, readers get a fresh default
 * ElementUIProvider and ScaffoldUIProvider from the locals' factories.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.quasatra.app.androiduicore.ui.element.ElementUIProvider
import com.quasatra.app.androiduicore.ui.scaffold.ScaffoldUIProvider

/** What draws the elements. */
val LocalElementUIContent = staticCompositionLocalOf { ElementUIProvider() }

/** What draws a page's frame. */
val LocalScaffoldUIContent = staticCompositionLocalOf { ScaffoldUIProvider() }

@Composable
fun ProvidesDCCommonCompositionLocals(
    elementUIProvider: ElementUIProvider,
    scaffoldUIProvider: ScaffoldUIProvider,
    content: @Composable () -> Unit,
) {
    // Both are set in one provider call, so the content sees the two replacements together.
    CompositionLocalProvider(
        LocalElementUIContent provides elementUIProvider,
        LocalScaffoldUIContent provides scaffoldUIProvider,
        content = content,
    )
}
