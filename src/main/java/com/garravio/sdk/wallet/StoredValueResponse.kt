/*
 * Moshi model of a stored-value payment reply, with its values exposed as Java fields. Every
 * property has a default, null or zero for amount, so an instance can be built from any subset of
 * values.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.WalletRequestBase
import com.squareup.moshi.Json

data class StoredValueResponse(
    @Json(name = "paymentUrl")
    @JvmField
    val paymentUrl: String? = null,

    @Json(name = "status")
    @JvmField
    val status: String? = null,

    @Json(name = "tradeId")
    @JvmField
    val tradeId: String? = null,

    @Json(name = "walletTransactionId")
    @JvmField
    val walletTransactionId: String? = null,

    @Json(name = "amount")
    @JvmField
    val amount: Int = 0,
    @Json(name = "currency")
    @JvmField
    val currency: String? = null,
    @Json(name = "target")
    @JvmField
    val target: String? = null,
    @Json(name = "payFrom")
    @JvmField
    val payFrom: String? = null,
) : WalletRequestBase()
