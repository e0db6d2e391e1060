/*
 * Renders one lazy-list item by passing it to the caller's content lambda. It is measured by an
 * ItemMeasurePolicy built from the enclosing scope, the item sizes and the shared state.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Layout

@Composable
internal fun <T> LazyItemScope.ItemsIndexedContent(
    index: Int,
    items: List<T>,
    itemContent: @Composable (index: Int, item: T) -> Unit,
    scope: BoxWithConstraintsScope,
    itemSizes: List<*>,
    state: MutableState<*>
)
{
    // The index must lie within items, or get throws IndexOutOfBoundsException.
    val item = items[index]
    Layout(
        content = { itemContent(index, item) },
        measurePolicy = ItemMeasurePolicy(scope, index, itemSizes, state)
    )
}
