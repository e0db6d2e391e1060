/*
 * Moshi model holding an optional transaction code and its expiry in seconds.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.WalletRequestBase

data class TransactionData(
    @Json(name = "transactionCode")
    val transactionCode: String? = null,

    @Json(name = "expiredSeconds")
    val expiredSeconds: Int? = null
) : WalletRequestBase()
