/*
 * Span provider for a lazy grid that makes an item fill the whole line, whatever the column count.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object FullSpanItem : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(scope.maxLineSpan)
    }
}
