/*
 * Supplies a reusable span callback that makes each lazy grid item fill the whole line.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class GridSpanLambda : (LazyGridItemSpanScope) -> GridItemSpan {
    companion object {
        val instance = GridSpanLambda()
    }

    override fun invoke(p1: LazyGridItemSpanScope) = GridItemSpan(p1.maxLineSpan)
}
