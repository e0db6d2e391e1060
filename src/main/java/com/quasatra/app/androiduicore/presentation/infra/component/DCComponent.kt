package com.quasatra.app.androiduicore.presentation.infra.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.quasatra.app.androiduicore.presentation.element.DCContent
import com.quasatra.app.androiduicore.ui.commoncomponent.LoadingComponent

/** A component: loading while its machine works, then its element tree from the root; a failed one shows nothing. */
@Composable
fun DCComponent(uiState: ComponentUIState) {
    if (uiState.isProcessing) {
        LoadingComponent("DCComponent isProcessing", modifier = Modifier.fillMaxWidth())
        return
    }
    val root = uiState.context.config?.root ?: return
    CompositionLocalProvider(LocalComponentUIState provides uiState) {
        DCContent(root)
    }
}
