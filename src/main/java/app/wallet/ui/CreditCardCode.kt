package app.wallet.ui

import com.garravio.sdk.wallet.CardType

/**
 * Equality compares every field, including isDefault and isExpired.
 */
internal data class CreditCardCode(
    val uuid: String,
    val cardType: CardType?,
    val bank: String,
    val isDefault: Boolean,
    val firstHalf: String,
    val secondHalf: String,
    val isExpired: Boolean
)
