/*
 * Renders a page from its PageUiState: while processing it shows only a loading indicator,
 * otherwise it installs the page context and lays out the page's areas one of two ways. Without a
 * mesh area, every area id in the row-based template gets content that draws its visible
 * components, and renderAreasTemplate arranges them in a vertically scrolling grid inside the
 * page's own style. With a mesh area, areas follow the mesh order and each becomes its own styled,
 * independently scrolling column inside a MeshContainer. Both paths find a component's machine
 * under the key "pageId.componentId".
 */
package com.quasatra.app.androiduicore.presentation.infra.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.quasatra.app.androiduicore.presentation.context.PageContextProvider
import com.quasatra.app.androiduicore.presentation.hoc.href.localScrollStateContext
import com.quasatra.app.androiduicore.presentation.infra.component.DCComponent
import com.quasatra.app.androiduicore.presentation.infra.component.produceComponentUIState
import com.quasatra.app.androiduicore.presentation.infra.component.renderAreasTemplate
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.ui.commoncomponent.LoadingComponent
import com.quasatra.app.androiduicore.ui.element.xleaf.mesh.MeshContainer
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.model.aggregate.Area
import com.quasatra.app.morpheus.model.aggregate.Component
import com.quasatra.app.morpheus.model.aggregate.MeshArea
import com.quasatra.app.morpheus.model.valueobject.Style
import unnamed.PageUiState

@Composable
fun DCPage(uiState: PageUiState) {
    // Returning here skips PageContextProvider, so nothing below runs until processing ends.
    if (uiState.isProcessing) {
        DCLogger.log(LogLevel.Verbose) { "DCPage isProcessing" }
        LoadingComponent("DCPage isProcessing", modifier = Modifier.fillMaxWidth())
        return
    }
    PageContextProvider(uiState) {
        // Null collections become empty ones, so DCPageContent needs no null checks; a missing
        // template yields zero rows.
        val areas = uiState.areas ?: emptyMap()
        val areasTemplate = uiState.areasTemplate ?: emptyList()
        val components = uiState.components ?: emptyMap()
        val componentRefs = uiState.context?.componentRefs ?: emptyMap()
        val styles = uiState.styles ?: emptyMap()
        DCPageContent(
            uiState.id,
            areas, areasTemplate, uiState.meshArea, components, componentRefs, styles, uiState.selfStyle
        )
    }
}

@Composable
private fun DCPageContent(
    id: String,
    areas: Map<String, Area>,
    areasTemplate: List<List<String>>,
    meshArea: MeshArea?,
    components: Map<String, Component>,
    componentRefs: Map<String, ComponentMachine>,
    styles: Map<String, Style> = mapOf(),
    selfStyle: Style?
) {
    if (meshArea == null) {
        val rows = areasTemplate.size
        // cols is overwritten by every row, so it ends as the last row's size: template
        // [[a,b],[c]] gives rows 2, cols 1, and an empty template leaves rows 0, cols 1.
        var cols = 1
        val areaContents = mutableMapOf<String, @Composable () -> Unit>()
        areasTemplate.forEach { areaRow ->
            cols = areaRow.size
            areaRow.forEach { areaId ->
                val area = areas[areaId] ?: return@forEach
                // The remembered list is recomputed only when the page id, the area's component
                // ids or either map changes.
                val componentTargetRefs = rememberTargetAreaComponentRefs(id, area.component, components, componentRefs)
                val areaContent: @Composable () -> Unit = {
                    componentTargetRefs?.forEach { componentRef ->
                        val componentUIState = produceComponentUIState(componentRef)
                        DCComponent(componentUIState)
                    }
                }
                areaContents[areaId] = areaContent
            }
        }
        // The scroll state comes from a composition local, so scrolling this grid moves whatever
        // state the caller provided.
        val scrollState = localScrollStateContext.current
        DCStyleContainer(style = selfStyle) {
            // renderAreasTemplate builds the composable content, which is then invoked here
            renderAreasTemplate(
                cols,
                rows,
                0,
                0,
                Modifier.verticalScroll(scrollState),
                areasTemplate,
                areaContents
            )()
        }
    } else {
        // Ids in the mesh order with no matching Area are dropped, so the content list can be
        // shorter than the order.
        val areaContents = meshArea.order.mapNotNull { areaId ->
            val area = areas[areaId] ?: return@mapNotNull null
            val style = styles[area.style]
            @Composable {
                AreaComponent(id, area.component ?: emptyList(), style, components, componentRefs, true)
            }
        }
        // Divisions count separators, so the size is division + 1: a column division of 2 gives 3
        // columns, and no col or row info gives 1.
        MeshContainer(
            0f,
            (meshArea.col?.division ?: 0) + 1,
            (meshArea.row?.division ?: 0) + 1,
            areaContents
        )
    }
}

@Composable
private fun rememberTargetAreaComponentRefs(
    id: String,
    componentIds: List<String>?,
    components: Map<String, Component>,
    componentRefs: Map<String, ComponentMachine>
): List<ComponentMachine>? {
    return remember(id, componentIds, components, componentRefs) {
        // A null id list yields null, which the area content treats as nothing to draw; unknown or
        // hidden components and ids with no machine are left out.
        componentIds?.mapNotNull { componentId ->
            components[componentId]?.takeIf { it.visible }
                ?.let { componentRefs["$id.${it.id}"] }
        }
    }
}

@Composable
private fun AreaComponent(
    id: String,
    componentIds: List<String>,
    style: Style?,
    components: Map<String, Component>,
    componentRefs: Map<String, ComponentMachine>,
    isItemVerticalScrollable: Boolean
) {
    val scrollModifier = if (isItemVerticalScrollable) {
        // rememberScrollState sits inside a branch, so isItemVerticalScrollable should not change
        // between recompositions of the same call.
        val scrollState = rememberScrollState()
        Modifier.verticalScroll(scrollState)
    } else {
        Modifier
    }
    DCStyleContainer(style = style) {
        Column(modifier = scrollModifier, verticalArrangement = Arrangement.Top) {
            componentIds.forEach { componentId ->
                val component = components[componentId] ?: return@forEach
                if (component.visible) {
                    val componentKey = "$id.${component.id}"
                    val componentRef = componentRefs[componentKey] ?: return@forEach
                    // Keying by "pageId.componentId" keeps each component's composition state with
                    // that component when the list order changes.
                    key(componentKey) {
                        val componentUIState = produceComponentUIState(componentRef)
                        DCComponent(componentUIState)
                    }
                }
            }
        }
    }
}
