/*
 * Renders the stored value row for one lazy list index, with a lambda that hands that item to
 * itemContent.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class LazyItemContent(
    private val items: List<StoredValueDisplay>,
    private val itemContent: (StoredValueDisplay) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException if index is outside items.
        val item = items[index]
        StoredValueRow(item.displayString) {
            itemContent(item)
        }
    }
}
