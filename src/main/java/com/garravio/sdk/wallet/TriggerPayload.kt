/*
 * Moshi JSON event holding an event type and an optional TriggerData payload.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class TriggerPayload(
    @Json(name = "eventType") val eventType: String,
    @Json(name = "data") val data: TriggerData?
)
