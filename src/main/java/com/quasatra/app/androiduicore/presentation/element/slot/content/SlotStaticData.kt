/*
 * Turns a slot element (dropdown, carousel or scroll box) into a DCElementUIInfo and passes it to
 * the element renderer provided by LocalElementUIContent. Style, element data, shared properties
 * and child content are all read from the LocalComponentUIState maps. For carousels and scroll
 * boxes, the element's own data is merged field by field with its referenced properties model, and
 * the items node is resolved into one composable lambda per child. Any other slot kind, or a
 * scroll box whose items node is neither distinct nor duplicate, is logged and renders nothing.
 */
package com.quasatra.app.androiduicore.presentation.element.slot.content

import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.presentation.context.LocalElementUIContent
import com.quasatra.app.androiduicore.presentation.element.DCContent
import com.quasatra.app.androiduicore.presentation.element.duplicateContent.dynamic.DuplicateDynamicContentItems
import com.quasatra.app.androiduicore.presentation.element.utils.ChildElementContent
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.androiduicore.ui.element.slot.DCDropdownInfo
import com.quasatra.app.androiduicore.ui.element.slot.carousel.DCCarouselInfo
import com.quasatra.app.androiduicore.ui.element.slot.scrollbox.DCScrollBoxInfo
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.CarouselElementModel
import com.quasatra.app.morpheus.model.valueobject.DistinctNode
import com.quasatra.app.morpheus.model.valueobject.DuplicateNode
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxElementModel
import com.quasatra.app.morpheus.model.valueobject.Style
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

@Composable
fun SlotStaticData(
    elementConfig: ElementConfig,
    elementId: String,
    content: ChildElementContent.Slot
) {
    DCLogger.log(LogLevel.Info) { "[UICORE] DCContent SlotStaticData elementId = $elementId" }
    val current = LocalComponentUIState.current
    // The style is null when styleId has no entry, but a value that is not a Style throws a
    // ClassCastException here.
    val style = current.style[elementConfig.styleId] as Style?

    val slotElementInfo: DCElementUIInfo? = when (content) {
        is ChildElementContent.Slot.DropdownSlotContent -> {
            val title = content.value.title
            val options = content.value.options
            // Title and options are wrapped in lambdas, so their DCContent runs only when the
            // dropdown renderer invokes them.
            DCDropdownInfo(
                title = { DCContent(title) },
                options = { DCContent(options) }
            )
        }
        is ChildElementContent.Slot.CarouselSlotContent -> {
            // The properties model is looked up under the key named by the element's own
            // properties field, and it must be a CarouselElementModel to take part in the merge.
            val element = (current.data[elementId] as? CarouselElementModel).let { data ->
                val properties = current.properties?.get(data?.properties ?: "") as? CarouselElementModel
                if (properties != null) {
                    // Values set on the element win; missing ones fall back to the referenced properties.
                    if (data != null) {
                        // The merged model is rebuilt through the primary constructor, so every
                        // constructor parameter needs a member property of the same name, or the
                        // !! throws.
                        val propertiesByName = CarouselElementModel::class.memberProperties.associateBy { it.name }
                        val constructor = CarouselElementModel::class.primaryConstructor!!
                        constructor.callBy(constructor.parameters.associateWith { parameter ->
                            val property = propertiesByName[parameter.name]!!
                            // The elvis operator prefers the data value. For example, data speed 3
                            // with properties speed 5 gives 3, and data speed null with properties
                            // speed 5 gives 5.
                            property.get(data) ?: property.get(properties)
                        })
                    } else {
                        properties
                    }
                } else {
                    data
                }
            } as CarouselElementModel?
            val items = content.value.items
            // This is a hard cast, so a missing items node or a DuplicateNode throws here, while
            // the scroll box branch checks the node type instead.
            val it = (current.content[items]) as DistinctNode
            val prevItems = content.value.prevItems
            val nextItems = content.value.nextItems

            // Each child becomes its own composable lambda, so the carousel decides when each item
            // is composed.
            DCCarouselInfo(
                data = element,
                style = style,
                prevNode = { DCContent(prevItems) },
                nextNode = { DCContent(nextItems) },
                items = it.content.map { item ->
                    @Composable { DCContent(item) }
                }
            )
        }
        is ChildElementContent.Slot.ScrollBoxSlotContent -> {
            val element = (current.data[elementId] as? ScrollBoxElementModel).let { data ->
                val properties = current.properties?.get(data?.properties ?: "") as? ScrollBoxElementModel
                if (properties != null) {
                    // Values set on the element win; missing ones fall back to the referenced properties.
                    if (data != null) {
                        val propertiesByName = ScrollBoxElementModel::class.memberProperties.associateBy { it.name }
                        val constructor = ScrollBoxElementModel::class.primaryConstructor!!
                        // This is the same by-name merge as the carousel, with element data
                        // winning over the referenced ScrollBoxElementModel.
                        constructor.callBy(constructor.parameters.associateWith { parameter ->
                            val property = propertiesByName[parameter.name]!!
                            property.get(data) ?: property.get(properties)
                        })
                    } else {
                        properties
                    }
                } else {
                    data
                }
            } as ScrollBoxElementModel?
            val items = content.value.items
            // No cast is made here, because the when below handles both a DistinctNode and a
            // DuplicateNode, and gives null for anything else.
            val it = (current.content[items])
            val prevItems = content.value.prevItems
            val nextItems = content.value.nextItems

            when (it) {
                is DistinctNode -> DCScrollBoxInfo(
                    data = element,
                    style = style,
                    prevNode = { DCContent(prevItems) },
                    nextNode = { DCContent(nextItems) },
                    items = it.content.map { item ->
                        @Composable { DCContent(item) }
                    }
                )
                is DuplicateNode -> DCScrollBoxInfo(
                    data = element,
                    style = style,
                    prevNode = { DCContent(prevItems) },
                    nextNode = { DCContent(nextItems) },
                    items = DuplicateDynamicContentItems(
                        elementId = items,
                        dataSource = (current.data[items] as ElementModel?)?.dataSource ?: "",
                        dataMapping = (current.data[items] as ElementModel?)?.dataMapping ?: listOf(),
                        items = it.content
                    )
                )
                else -> null
            }
        }
        else -> null
    } ?: kotlin.run {
        DCLogger.log(LogLevel.Info) { "[UICORE] DCContent SlotStaticData slotElementInfo is null" }
        // This return leaves the composable early, so no element is emitted for this slot.
        return
    }


    DCLogger.log(LogLevel.Info) {
        "[UICORE] DCContent SlotStaticData elementRef = ${elementConfig.elementRef}"
    }
    LocalElementUIContent.current.element(
        slotElementInfo
    )
}
