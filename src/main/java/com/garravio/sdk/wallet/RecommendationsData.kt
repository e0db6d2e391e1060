/*
 * Moshi model of a payload with an optional transaction type and a required payment result, both
 * exposed as Java fields.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.PaymentResult
import app.wallet.ui.TransactionType
import app.wallet.ui.WalletRequestBase
import com.squareup.moshi.Json

data class RecommendationsData(
    @Json(name = "transactionType")
    @JvmField
    val transactionType: TransactionType?,

    @Json(name = "data")
    @JvmField
    val data: PaymentResult,
) : WalletRequestBase()
