/*
 * A centred circular progress indicator with 16dp of padding. Its accessibility description is the
 * source string, so screen readers and UI tests can tell which loader is showing.
 */
package com.quasatra.app.androiduicore.ui.commoncomponent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/** A spinner while something loads; [source] names what (for tests and accessibility). */
@Composable
fun LoadingComponent(source: String, modifier: Modifier = Modifier) {
    // The padding follows the caller's modifier, so it insets within whatever size the caller
    // sets.
    Box(modifier = modifier.padding(16.dp).semantics { contentDescription = source }, contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
