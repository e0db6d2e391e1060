package com.garravio.sdk.wallet

import app.wallet.ui.WalletRequestBase
import com.squareup.moshi.Json

/** The signed-in wallet user. */
data class WalletUser(
    @Json(name = "uuid") val uuid: String = "",
    @Json(name = "status") val status: String = "",
    @Json(name = "profile") val profile: Profile = Profile(),
    @Json(name = "info") val info: WalletUserInfo? = null,
) : WalletRequestBase()
