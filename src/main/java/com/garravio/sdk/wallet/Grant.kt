package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** A passcode grant's code, sent with the calls it allows. */
data class Grant(
    @Json(name = "code") val code: String,
)
