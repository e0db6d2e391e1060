package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garravio.sdk.wallet.IndexedCallbackAction
import com.garravio.sdk.wallet.LazyItemComposables

/**
 * Builds the content for each lazy list index. It reads items[index], which throws if the index is
 * out of range. An item counts as selected only when selectedIndex is non-null and equals index,
 * so a null selectedIndex selects nothing.
 */
internal fun lazyItemsIndexedContent(
    items: List<WalletItem>,
    selectedIndex: Int?,
    onItemClick: (Int) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    val selected = selectedIndex != null && index == selectedIndex
    // The click callback is kept across recompositions until the handler or index changes
    val onClick = remember(onItemClick, index) { IndexedCallbackAction(onItemClick, index) }
    LazyItemComposables.LazyItem(item, selected, onClick)
}
