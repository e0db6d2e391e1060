/*
 * Builds the body of a LazyRow: when it is run on a LazyListScope, it registers items with that
 * scope. Each item is drawn by ItemsIndexedContent, which gets the caller's item lambda, the
 * enclosing BoxWithConstraintsScope and the shared selected-index state, so every item reads and
 * writes the same selection.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Content of a LazyRow: one item per element of [items].
 */
internal class LazyRowItemsLambda<T : Any>(
    private val items: List<T>,
    private val itemContent: @Composable (Int, T) -> Unit,
    private val scope: BoxWithConstraintsScope,
    private val selectedIndex: MutableState<Int>,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        // With key set to null, each item is keyed by its position, so reordering the list does
        // not carry item state along; ListItemGetter over the same list supplies the content type.
        lazyListScope.items(
            count = items.size,
            key = null,
            contentType = ListItemGetter(items),
            itemContent = { index ->
                ItemsIndexedContent(
                    index = index,
                    items = items,
                    itemContent = itemContent,
                    scope = scope,
                    itemSizes = items,
                    state = selectedIndex
                )
            }
        )
    }
}
