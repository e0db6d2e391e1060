/*
 * Screen state in which every field has a default, so StoredValueOfflineState() is the empty state
 * with a no-op onRefresh.
 */
package app.wallet.ui

import androidx.compose.ui.graphics.ImageBitmap

data class StoredValueOfflineState(
    val payCode: String? = null,
    val payImage: ImageBitmap? = null,
    val countdown: String? = null,
    val canRegeneratePayCode: Boolean = false,
    val cardsState: CardsState? = null,
    val onRefresh: () -> Unit = {},
)
