/*
 * JSON body carrying one mutable event type, empty by default.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class InfoPayload(
    @field:Json(name = "eventType") var eventType: String = "",
)
