/*
 * Moshi model holding one required provider string, read from JSON key provider.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class CreditCardPaymentData(
    @Json(name = "provider")
    val provider: String,
)
