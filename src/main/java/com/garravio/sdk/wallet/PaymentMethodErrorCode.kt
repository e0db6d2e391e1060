package com.garravio.sdk.wallet

/** The error codes of the payment-method calls. */
enum class PaymentMethodErrorCode {
    PaymentMethodNotFound,
    PaymentMethodInvalid,
    SystemError;

    companion object {
        /** An unknown code is SystemError. */
        fun fromString(code: String?): PaymentMethodErrorCode = entries.firstOrNull { it.name == code } ?: SystemError
    }
}
