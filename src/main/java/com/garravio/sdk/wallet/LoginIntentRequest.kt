/*
 * The JSON body that carries a multipass token for a login intent.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class LoginIntentRequest(
    @Json(name = "multipassToken") val multipassToken: String,
)
