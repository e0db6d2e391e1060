/*
 * Bundles cards, a selected index, a pay code, list scroll state and callbacks into one value.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState

/**
 * Every field has a default, so an empty instance has no cards and no-op callbacks.
 */
data class PayOfflineCreditCardState(
    val cards: List<CreditCardCode>? = null,
    val currentCardIndex: Int? = null,
    val payCode: String? = null,
    val listState: LazyListState = LazyListState(),
    val onInstalmentClick: (String?) -> Unit = {},
    val onAddCardClick: () -> Unit = {},
    val onSelect: (Int) -> Unit = {}
)
