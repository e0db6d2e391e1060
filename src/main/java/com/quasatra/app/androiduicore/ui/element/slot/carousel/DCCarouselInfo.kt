package com.quasatra.app.androiduicore.ui.element.slot.carousel

import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.CarouselElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/** A carousel: its pages one at a time, its previous and next arrows beside them. */
class DCCarouselInfo(
    val data: CarouselElementModel?,
    val style: Style?,
    val prevNode: @Composable () -> Unit,
    val nextNode: @Composable () -> Unit,
    val items: List<@Composable () -> Unit>,
) : DCElementUIInfo
