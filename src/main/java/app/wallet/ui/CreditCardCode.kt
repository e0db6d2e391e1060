package app.wallet.ui

import com.garravio.sdk.wallet.CardType

/**
 * Bundle of data for a credit card. Equality compares every field, including isDefault and
 * isExpired.
 */
data class CreditCardCode(
    val uuid: String,
    val cardType: CardType?,
    val bank: String,
    val isDefault: Boolean,
    val firstHalf: String,
    val secondHalf: String,
    val hasInstalmentEntry: Boolean,
    val isExpired: Boolean
) {
    /** A card shown by both halves of its number. */
    constructor(uuid: String, cardType: CardType?, bank: String, isDefault: Boolean, firstHalf: String, secondHalf: String, isExpired: Boolean) :
        this(uuid, cardType, bank, isDefault, firstHalf, secondHalf, false, isExpired)

    /** A card shown by its masked number, with whether it can open instalments. */
    constructor(uuid: String, cardType: CardType?, bank: String, isDefault: Boolean, secondHalf: String, hasInstalmentEntry: Boolean, isExpired: Boolean) :
        this(uuid, cardType, bank, isDefault, "", secondHalf, hasInstalmentEntry, isExpired)
}
