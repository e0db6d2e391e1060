package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** A card-bind provider a payment method is connected through. */
data class Connection(
    @Json(name = "provider") val provider: String = "",
)
