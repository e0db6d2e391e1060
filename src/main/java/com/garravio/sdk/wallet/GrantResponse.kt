/*
 * Moshi response model whose grant is nullable and defaults to null.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.WalletRequestBase

data class GrantResponse(
    @Json(name = "grant")
    val grant: WalletGrant? = null,
) : WalletRequestBase()
