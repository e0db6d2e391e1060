package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** A co-branded card's brand. */
data class CoBrandedCardData(
    @Json(name = "coBrandName") val coBrandName: String = "",
)
