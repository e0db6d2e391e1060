package app.wallet.ui

import com.garravio.sdk.wallet.CardType

/** One credit card of the pay-offline method list, with its number masked for showing. */
data class CreditCardCode2(
    val id: String,
    val cardType: CardType?,
    val lastFour: String,
    val isDefault: Boolean,
    val maskedNumber: String,
    val canApplyForInstalmentPlan: Boolean,
    val enabled: Boolean,
)
