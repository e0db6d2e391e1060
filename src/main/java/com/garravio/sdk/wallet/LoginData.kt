/*
 * Moshi JSON model, a WalletRequestBase, carrying a multipass token and a verified flag.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.WalletRequestBase
import com.squareup.moshi.Json

data class LoginData(
    @Json(name = "multipassToken") val multipassToken: String,
    @Json(name = "verified") val verified: Boolean
) : WalletRequestBase()
