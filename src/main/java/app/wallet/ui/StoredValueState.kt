/*
 * An immutable stored-value UI snapshot, together with a callback for switching the payment type.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PaymentMethodType

data class StoredValueState(
    val type: PaymentMethodType?,
    val cards: List<StoredValueCard>?,
    val currentCardIndex: Int?,
    val offlineState: StoredValueOfflineState?,
    val onlineState: StoredValueOnlineState?,
    val onTypeSwitch: (PaymentMethodType) -> Unit,
)
{
    /**
     * This is null when the index or the list is null, or when the index is out of range, such as
     * index 3 with two cards.
     */
    val currentCard : StoredValueCard?
        get() = currentCardIndex?.let { cards?.getOrNull(it) }
}
