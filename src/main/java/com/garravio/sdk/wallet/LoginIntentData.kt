/*
 * Moshi JSON model, a WalletRequestBase, for login intent fields; each field is nullable and
 * defaults to null, so any subset can be given.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.WalletRequestBase
import com.squareup.moshi.Json

data class LoginIntentData(
    @Json(name = "loginIntentId") val loginIntentId: String? = null,
    @Json(name = "multipassToken") val multipassToken: String? = null,
    @Json(name = "displayCellphone") val displayCellphone: String? = null
) : WalletRequestBase()
