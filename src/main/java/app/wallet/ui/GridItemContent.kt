/*
 * Renders the lazy grid cell at the given index as a tool item, resolving its title string
 * resource and passing the clicked data item to the supplied callback.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garravio.sdk.wallet.ToolItem

internal class GridItemContent(
    private val items: List<ToolDataItem>,
    private val onItemClick: (ToolDataItem) -> Unit
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // Throws if index is outside items.
        val item = items[index]
        ToolItem(
            title = stringResource(id = item.titleId),
            onClick = { onItemClick(item) },
            toolIcon = item.drawableInt
        )
    }
}
