/*
 * Draws one lazy-list row, picking the item by index from a fixed list.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.garravio.sdk.wallet.WalletListItemRow

internal class LazyItemContent2(private val items: List<WalletListItem>) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must lie within the list's bounds, or the lookup throws.
        WalletListItemRow(items[index])
    }
}
