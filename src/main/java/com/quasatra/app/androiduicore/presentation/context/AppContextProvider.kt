/*
 * Makes a DCAppViewModel readable below AppContextProvider through LocalAppContext. Outside any
 * provider the local yields null, so every reader must handle a missing view model.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.quasatra.app.androiduicore.presentation.DCAppViewModel

/** The Design Cloud screen's view model, for the app's pages. */
val LocalAppContext = staticCompositionLocalOf<DCAppViewModel?> { null }

@Composable
fun AppContextProvider(viewModel: DCAppViewModel, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalAppContext provides viewModel, content = content)
}
