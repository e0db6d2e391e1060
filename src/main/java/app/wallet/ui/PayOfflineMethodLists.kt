package app.wallet.ui

import wallet.StoredValueItem

/** The pay-offline credit cards as GetPaymentMethodsCoroutine lists them, and the picked one. */
data class CreditCardListState(
    val cards: List<CreditCardCode2> = emptyList(),
    val selectedIndex: Int? = null,
)

/** The pay-offline stored values as GetPaymentMethodsCoroutine lists them, and the picked one. */
data class StoredValueListState(
    val items: List<StoredValueItem> = emptyList(),
    val selectedIndex: Int? = null,
)
