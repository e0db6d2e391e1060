/*
 * Moshi JSON model that pairs a payment type string with its card payment details.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

public data class PaymentData(
    @Json(name = "payType") public val payType: String,
    @Json(name = "card") public val card: CreditCardPaymentData
)
