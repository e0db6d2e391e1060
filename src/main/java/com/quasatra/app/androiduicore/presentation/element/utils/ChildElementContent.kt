package com.quasatra.app.androiduicore.presentation.element.utils

import com.quasatra.app.morpheus.model.valueobject.CarouselContent
import com.quasatra.app.morpheus.model.valueobject.DropdownContent
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxContent

/** Where an element's children go. */
sealed class ChildElementContent {
    /** A slot element's places, by the slot's kind. */
    sealed class Slot : ChildElementContent() {
        data class CarouselSlotContent(val value: CarouselContent) : Slot()
        data class ScrollBoxSlotContent(val value: ScrollBoxContent) : Slot()
        data class DropdownSlotContent(val value: DropdownContent) : Slot()
    }
}
