package com.quasatra.app.androiduicore.ui.element.slot.scrollbox

import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/** A scroll box: its items side by side, scrolled sideways, between its previous and next nodes. */
class DCScrollBoxInfo(
    val data: ScrollBoxElementModel?,
    val style: Style?,
    val prevNode: @Composable () -> Unit,
    val nextNode: @Composable () -> Unit,
    val items: List<@Composable () -> Unit>,
) : DCElementUIInfo
