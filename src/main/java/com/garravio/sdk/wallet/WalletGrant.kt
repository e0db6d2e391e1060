package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** A grant the backend gives for a correct passcode or verification. */
data class WalletGrant(
    @Json(name = "code") val code: String = "",
)
