package com.quasatra.app.androiduicore.ui.element

import androidx.compose.runtime.Composable
import com.quasatra.app.morpheus.model.valueobject.DistinctElementType
import com.quasatra.app.morpheus.model.valueobject.Style

/** A container of [type] (Box, Row or Column) and its children. */
class DCContainerInfo(val type: DistinctElementType, val style: Style?, val children: List<@Composable () -> Unit>) : DCElementUIInfo
