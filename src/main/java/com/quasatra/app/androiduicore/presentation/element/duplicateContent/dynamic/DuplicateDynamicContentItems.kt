package com.quasatra.app.androiduicore.presentation.element.duplicateContent.dynamic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.quasatra.app.androiduicore.presentation.element.DCContent
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.DataMapping
import kotlinx.serialization.json.JsonPrimitive

/** In a duplicated row: the values its elements show, by element id (or "id.href" for a link). */
val LocalDuplicateRow = staticCompositionLocalOf<Map<String, String>?> { null }

/**
 * The rows of data source [dataSource] as items: node [items] drawn once a row, its elements
 * showing the row's fields as [dataMapping] says. [elementId] is the duplicating element's.
 */
@Composable
fun DuplicateDynamicContentItems(
    elementId: String,
    dataSource: String,
    dataMapping: List<DataMapping>,
    items: String,
): List<@Composable () -> Unit> {
    val rows = LocalComponentUIState.current.context.dataSources[dataSource].orEmpty()
    DCLogger.log(LogLevel.Info) { "[UICORE] $elementId duplicates ${rows.size} rows of $dataSource" }
    return rows.map { row ->
        val values = dataMapping.mapNotNull { m -> (row[m.from] as? JsonPrimitive)?.content?.let { m.to to it } }.toMap()
        val item: @Composable () -> Unit = { CompositionLocalProvider(LocalDuplicateRow provides values) { DCContent(items) } }
        item
    }
}
