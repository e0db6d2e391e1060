/*
 * Moshi-serialised request body that carries one verification channel under JSON key "channel".
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class VerificationRequest(
    @Json(name = "channel")
    val channel: String,
)
