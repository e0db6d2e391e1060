/*
 * Builds the UI description for a carousel or scroll box slot from the shared component UI state
 * and passes it to the element renderer taken from the composition local. The element model is
 * looked up by id and, if it names a properties model, merged with it field by field. The
 * previous, next and item nodes are wrapped in composable lambdas that render through DCContent
 * when the slot chooses. Scroll box items are either a fixed list of child nodes or a repeating
 * set driven by a data source and mapping. Any other slot kind, or scroll box content of another
 * node type, only logs and renders nothing.
 */
package com.quasatra.app.androiduicore.presentation.element.slot.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quasatra.app.androiduicore.presentation.context.LocalElementUIContent
import com.quasatra.app.androiduicore.presentation.element.DCContent
import com.quasatra.app.androiduicore.presentation.element.duplicateContent.dynamic.DuplicateDynamicContentItems
import com.quasatra.app.androiduicore.presentation.element.utils.ChildElementContent
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.androiduicore.ui.element.slot.carousel.DCCarouselInfo
import com.quasatra.app.androiduicore.ui.element.slot.scrollbox.DCScrollBoxInfo
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.CarouselElementModel
import com.quasatra.app.morpheus.model.valueobject.DCNode
import com.quasatra.app.morpheus.model.valueobject.DistinctNode
import com.quasatra.app.morpheus.model.valueobject.DuplicateNode
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxElementModel
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

@Composable
fun SlotDynamicData(
    elementConfig: ElementConfig,
    elementId: String,
    content: ChildElementContent.Slot
) {
    DCLogger.log(LogLevel.Info) { "[UICORE] DCContent SlotDynamicData elementId = ${elementId}" }
    val componentUIState = LocalComponentUIState.current
    val elementRef = elementConfig.elementRef
    // The style is read again only when styleId changes, so a new style map under the same id
    // keeps the value remembered earlier.
    val style = remember(elementConfig.styleId) {
        componentUIState.style[elementConfig.styleId]
    }
    val elementUIInfo: DCElementUIInfo? = when (content) {
        is ChildElementContent.Slot.CarouselSlotContent -> {
            var elementModel = componentUIState.data[elementId] as? CarouselElementModel
            // A missing model or a null properties name falls back to an empty key, so the lookup
            // below usually finds no properties model.
            val properties = elementModel?.properties ?: ""
            val propertiesElementModel = componentUIState.properties?.get(properties) as? CarouselElementModel
            if (propertiesElementModel != null) {
                if (elementModel != null) {
                    // Merge: values missing on the element fall back to the referenced properties model
                    val propertiesByName = CarouselElementModel::class.memberProperties.associateBy { it.name }
                    // Each constructor argument is the element's own value, or the properties
                    // model's value only when the element's is null. For example, title null with
                    // autoplay true on the element, and title "A" with autoplay false in the
                    // properties model, merge to title "A" with autoplay true. Non-null values
                    // such as false are never overridden.
                    val primaryConstructorOfData = CarouselElementModel::class.primaryConstructor
                    val params = primaryConstructorOfData!!.parameters
                    val originElementModel = elementModel
                    params.associateWith { parameter ->
                        val properT = propertiesByName[parameter.name]!!
                        properT.get(originElementModel)
                            ?: properT.get(propertiesElementModel)
                    }.let { primaryConstructorOfData.callBy(it) } as ElementModel
                } else {
                    propertiesElementModel
                }
            } else {
                elementModel
            }.let {
                // Reassigning makes the merged model, the properties model alone, or the untouched
                // element model the data passed to DCCarouselInfo.
                elementModel = it as CarouselElementModel?
            }

            // The items key must resolve to a DistinctNode; a missing entry or another node type
            // throws here rather than skipping the slot.
            val kids = (componentUIState.content[content.value.items] as DistinctNode).content
            val prevItems = content.value.prevItems
            val nextItems = content.value.nextItems
            DCCarouselInfo(
                data = elementModel,
                style = style,
                prevNode = { DCContent(prevItems) },
                nextNode = { DCContent(nextItems) },
                items = kids.map { node ->
                    { DCContent(node) }
                }
            )
        }

        is ChildElementContent.Slot.ScrollBoxSlotContent -> {
            // Same lookup and merge as the carousel branch, typed for the scroll box model.
            var elementModel = componentUIState.data[elementId] as? ScrollBoxElementModel
            val properties = elementModel?.properties ?: ""
            val propertiesElementModel = componentUIState.properties?.get(properties) as? ScrollBoxElementModel
            if (propertiesElementModel != null) {
                if (elementModel != null) {
                    // Merge: values missing on the element fall back to the referenced properties model
                    val propertiesByName = ScrollBoxElementModel::class.memberProperties.associateBy { it.name }
                    val primaryConstructorOfData = ScrollBoxElementModel::class.primaryConstructor
                    val params = primaryConstructorOfData!!.parameters
                    val originElementModel = elementModel
                    params.associateWith { parameter ->
                        val properT = propertiesByName[parameter.name]!!
                        properT.get(originElementModel)
                            ?: properT.get(propertiesElementModel)
                    }.let { primaryConstructorOfData.callBy(it) } as ElementModel
                } else {
                    propertiesElementModel
                }
            } else {
                elementModel
            }.let {
                elementModel = it as ScrollBoxElementModel?
            }
            val items = content.value.items
            // Unlike the carousel branch, a missing entry is allowed here: null and unknown node
            // types reach the else branch, and nothing is rendered.
            val node = componentUIState.content[items] as DCNode?
            val prevItems = content.value.prevItems
            val nextItems = content.value.nextItems
            when (node) {
                is DistinctNode -> DCScrollBoxInfo(
                    data = elementModel,
                    style = style,
                    prevNode = { DCContent(prevItems) },
                    nextNode = { DCContent(nextItems) },
                    items = node.content.map { kid -> { DCContent(kid) } }
                )

                is DuplicateNode -> {
                    // A DuplicateNode repeats its content per data entry. The data source and
                    // mapping come from the model stored under the items id, not from the scroll
                    // box's own model, and fall back to empty values when that model is absent.
                    DCScrollBoxInfo(
                        data = elementModel,
                        style = style,
                        prevNode = { DCContent(prevItems) },
                        nextNode = { DCContent(nextItems) },
                        items = DuplicateDynamicContentItems(
                            elementId = items,
                            dataSource = (componentUIState.data[items] as ElementModel?)?.dataSource ?: "",
                            dataMapping = (componentUIState.data[items] as ElementModel?)?.dataMapping ?: listOf(),
                            items = node.content
                        )
                    )
                }

                else -> null
            }

        }

        else -> {
            null
        }
    }
    // A null info means no supported slot or node was found, so the function logs and stops
    // without emitting any UI.
    if (elementUIInfo == null) {
        DCLogger.log(LogLevel.Info) { "[UICORE] DCContent SlotDynamicData info null and elementRef = $elementRef" }
        return
    }
    DCLogger.log(LogLevel.Info) { "[UICORE] DCContent SlotDynamicData elementRef = $elementRef" }
    // The renderer supplied through LocalElementUIContent draws the built info, including the
    // deferred item lambdas.
    LocalElementUIContent.current.element(elementUIInfo)
}
