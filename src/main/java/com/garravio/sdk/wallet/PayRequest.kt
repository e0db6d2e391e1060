package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** A pay request by a typed-in card; a null instalment count is left out of the JSON. */
data class PayRequest(
    @Json(name = "cardNumber")
    val cardNumber: CardNumber,
    @Json(name = "payerName")
    val payerName: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "amount")
    val amount: Int,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "installments")
    val installments: Int?,
)
