/*
 * Frames a page as a column with the title in large title type above the content; subclasses can
 * override the frame.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A page's frame: its name above it. */
open class ScaffoldUIProvider {
    @Composable
    open fun scaffold(title: String?, content: @Composable () -> Unit) {
        Column {
            // A null or empty title draws no header and no padding, so the content starts at the
            // top.
            if (!title.isNullOrEmpty()) Text(title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
            content()
        }
    }
}
