package app.wallet.ui

import com.garravio.sdk.wallet.CardType

/** Bundle of data for a credit card */
data class CreditCardCode(
    val uuid: String,
    val cardType: CardType?,
    val bank: String,
    val isDefault: Boolean,
    val secondHalf: String,
    val hasInstalmentEntry: Boolean,
    val isExpired: Boolean
)
