package app.wallet.ui

import com.garravio.sdk.wallet.PaymentMethod
import com.garravio.sdk.wallet.WalletCountryCode

/** A top-up paid online: the amounts the shop allows and offers, and the cards that can pay it. */
data class StoredValueOnlineState(
    val currency: WalletCountryCode? = null,
    val minAmount: StoredValueDisplay? = null,
    val maxAmount: StoredValueDisplay? = null,
    val defaultAmount: StoredValueDisplay? = null,
    val amountOptions: List<StoredValueDisplay> = emptyList(),
    val creditCards: List<PaymentMethod> = emptyList(),
)
