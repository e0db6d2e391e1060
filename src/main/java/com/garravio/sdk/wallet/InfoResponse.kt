package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** The card-entry page's flow (Add or Instalment) and where it was opened from. */
data class InfoResponse(
    @Json(name = "flow") val flow: String,
    @Json(name = "source") val source: String,
)
