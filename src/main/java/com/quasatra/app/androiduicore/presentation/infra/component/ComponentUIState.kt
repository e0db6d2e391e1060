package com.quasatra.app.androiduicore.presentation.infra.component

import androidx.compose.runtime.staticCompositionLocalOf
import com.quasatra.app.morpheus.machine.infra.component.ComponentContext
import com.quasatra.app.morpheus.model.valueobject.DCNode
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/** A component as it is drawn: its description's nodes, data and styles, empty while it is processing or failed. */
class ComponentUIState(val context: ComponentContext, val isProcessing: Boolean) {
    val content: Map<String, DCNode> get() = context.config?.content.orEmpty()
    val data: Map<String, ElementModel> get() = context.config?.data.orEmpty()
    val style: Map<String, Style> get() = context.config?.style.orEmpty()
    val properties: Map<String, ElementModel>? get() = context.config?.properties
}

/** The component being drawn. */
val LocalComponentUIState = staticCompositionLocalOf { ComponentUIState(ComponentContext(), true) }
