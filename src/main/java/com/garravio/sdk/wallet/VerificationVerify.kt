/*
 * JSON body for verifying a code sent over a channel.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class VerificationVerify(
    @field:Json(name = "code") val code: String,
    @field:Json(name = "channel") val channel: String
)
