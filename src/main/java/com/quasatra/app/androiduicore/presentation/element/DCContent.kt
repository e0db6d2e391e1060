/*
 * Draws a component's node tree recursively. It starts from an id and dispatches on the node's
 * type. Slots go to static or dynamic slot data. Duplicate nodes expand into one item per row of
 * their data source. Distinct nodes become text, image or container infos for the current
 * ElementUIProvider, whose container lambdas call DCContent again for each child id. Nodes, data
 * and styles all come from LocalComponentUIState, and values within a duplicated row come from
 * LocalDuplicateRow.
 */
package com.quasatra.app.androiduicore.presentation.element

import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.presentation.context.LocalElementUIContent
import com.quasatra.app.androiduicore.presentation.element.duplicateContent.dynamic.DuplicateDynamicContentItems
import com.quasatra.app.androiduicore.presentation.element.duplicateContent.dynamic.LocalDuplicateRow
import com.quasatra.app.androiduicore.presentation.element.slot.content.SlotDynamicData
import com.quasatra.app.androiduicore.presentation.element.slot.content.SlotStaticData
import com.quasatra.app.androiduicore.presentation.element.utils.ChildElementContent
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.androiduicore.ui.element.DCContainerInfo
import com.quasatra.app.androiduicore.ui.element.DCImageInfo
import com.quasatra.app.androiduicore.ui.element.DCTextInfo
import com.quasatra.app.morpheus.model.valueobject.CarouselSlotNode
import com.quasatra.app.morpheus.model.valueobject.DistinctElementType
import com.quasatra.app.morpheus.model.valueobject.DistinctNode
import com.quasatra.app.morpheus.model.valueobject.DropDownSlotNode
import com.quasatra.app.morpheus.model.valueobject.DuplicateNode
import com.quasatra.app.morpheus.model.valueobject.ImageElementModel
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxSlotNode
import com.quasatra.app.morpheus.model.valueobject.TextElementModel

/**
 * Draws node [id] of the component being drawn: a slot through its slot data (the dynamic one in
 * a duplicated row), a duplicate node's rows one under another, a plain element through the
 * element UI. Hidden and unknown nodes draw nothing.
 */
@Composable
fun DCContent(id: String) {
    // Reads the component that DCComponent provides, so this must run inside it.
    val state = LocalComponentUIState.current
    val node = state.content[id] ?: return
    // This is non-null only inside a DuplicateDynamicContentItems item. Its presence is what sends
    // carousel and scroll-box slots down the dynamic path.
    val row = LocalDuplicateRow.current
    when (node) {
        is CarouselSlotNode -> if (node.state?.hidden != true) slot(id, node.name, node.style, ChildElementContent.Slot.CarouselSlotContent(node.content), row != null)
        is ScrollBoxSlotNode -> if (node.state?.hidden != true) slot(id, node.name, node.style, ChildElementContent.Slot.ScrollBoxSlotContent(node.content), row != null)
        is DropDownSlotNode -> if (node.state?.hidden != true) SlotStaticData(ElementConfig(node.name ?: id, node.style), id, ChildElementContent.Slot.DropdownSlotContent(node.content))
        is DuplicateNode -> if (node.state?.hidden != true) {
            // A duplicate node's data entry names its data source and field mapping. Without an
            // entry, an empty mapping is passed, so rows carry no mapped values.
            val data = state.data[id]
            // Each returned item is invoked at once, so the rows draw one after another in the
            // current layout.
            DuplicateDynamicContentItems(id, data?.dataSource.orEmpty(), data?.dataMapping.orEmpty(), node.content).forEach { it() }
        }
        is DistinctNode -> if (node.state?.hidden != true) {
            // node.style is a style id looked up in the component's style map. An unknown id gives
            // a null style.
            val style = state.style[node.style]
            val ui = LocalElementUIContent.current
            when (node.elementType) {
                DistinctElementType.Text -> {
                    val model = state.data[id] as? TextElementModel
                    // Within a row, the mapped value for this id wins over the model's text. For
                    // example, a mapping to "t1" with row value "Sale" shows "Sale" whatever the
                    // model holds. A "t1.href" entry overrides the link the same way.
                    ui.element(DCTextInfo(row?.get(id) ?: model?.text.orEmpty(), style, row?.get("$id.href") ?: model?.href))
                }
                DistinctElementType.Image -> {
                    val model = state.data[id] as? ImageElementModel
                    // Only src and href can come from the row. The alt text always comes from the
                    // model.
                    ui.element(DCImageInfo(row?.get(id) ?: model?.src, model?.alt, style, row?.get("$id.href") ?: model?.href))
                }
                else -> ui.element(DCContainerInfo(node.elementType, style, node.content.map { child -> @Composable { DCContent(child) } }))
            }
        }
    }
}

/**
 * Picks the slot's data path. A null name falls back to the node id as the element reference.
 */
@Composable
private fun slot(id: String, name: String?, styleId: String?, content: ChildElementContent.Slot, dynamic: Boolean) {
    val config = ElementConfig(name ?: id, styleId)
    if (dynamic) SlotDynamicData(config, id, content) else SlotStaticData(config, id, content)
}
