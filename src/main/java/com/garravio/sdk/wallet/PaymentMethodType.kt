package com.garravio.sdk.wallet

/** How a stored value is topped up: paid online with a card, or at a store's counter. */
enum class PaymentMethodType {
    Online,
    Offline,
}
