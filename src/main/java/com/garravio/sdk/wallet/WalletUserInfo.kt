package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** The wallet's notice to its user, shown on the pay-offline screen. */
data class WalletUserInfo(
    @Json(name = "message") val message: String? = null,
)
