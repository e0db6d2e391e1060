package com.garravio.sdk.wallet

/** A created stored value's status: paid at once, paid but not yet credited, or waiting for the payment page. */
enum class PaymentStatus {
    Pending,
    Success,
    PaymentSuccessful,
}
