/*
 * Immutable offline stored-value payment state; every field has a default (nulls, a fresh
 * LazyListState, no-op callbacks), so it can be built with no arguments.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState

data class PayOfflineStoredValueState(
    val cards: List<PayOfflineCard>? = null,
    val currentCardIndex: Int? = null,
    val payCode: String? = null,
    val listState: LazyListState = LazyListState(),
    val onSelect: (Int) -> Unit = {},
    val onEntryClick: (PayOfflineCard) -> Unit = { },
)
