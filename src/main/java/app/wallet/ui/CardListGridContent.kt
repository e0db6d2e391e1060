/*
 * Fills a lazy grid with one cell per entry in LazyItemComposables.toolItems, draws each through
 * GridItemContent, and passes the tapped entry's type to the content callback.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.garravio.sdk.wallet.LazyItemComposables

class CardListGridContent(
    private val content : (ManageNavigateType) -> Unit
) : (LazyGridScope) -> Unit
{
    override fun invoke(scope: LazyGridScope)
    {
        scope.apply {
            items(
                LazyItemComposables.toolItems.size,
                key = null,
                span = null,
                contentType = { null },
                GridItemContent(LazyItemComposables.toolItems) { content(it.type) }
            )
        }
    }
}
