package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** The card number of a pay request, sent as its own object. */
data class CardNumber(
    @Json(name = "number")
    val number: String,
)
