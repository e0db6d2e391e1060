package com.quasatra.app.androiduicore.presentation.infra.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A grid of [rows] rows of [cols] columns from [template] (area ids by row, from column [x] and row
 * [y]): an area named in neighbouring cells of a row spans them; an area is drawn in the first row
 * that names it.
 */
fun renderAreasTemplate(
    cols: Int,
    rows: Int,
    x: Int,
    y: Int,
    modifier: Modifier,
    template: List<List<String>>,
    contents: Map<String, @Composable () -> Unit>,
): @Composable () -> Unit = {
    Column(modifier = modifier.fillMaxWidth()) {
        val drawn = mutableSetOf<String>()
        template.drop(y).take(rows).forEach { row ->
            val cells = row.drop(x).take(cols)
            Row(modifier = Modifier.fillMaxWidth()) {
                var i = 0
                while (i < cells.size) {
                    val areaId = cells[i]
                    var span = 1
                    while (i + span < cells.size && cells[i + span] == areaId) span++
                    Box(modifier = Modifier.weight(span.toFloat())) {
                        if (drawn.add(areaId)) contents[areaId]?.invoke()
                    }
                    i += span
                }
            }
        }
    }
}
