/*
 * Moshi-mapped transaction record with status, trade and wallet transaction ids, an integer amount
 * with currency, payment method, channel, optional type-specific data and an optional nextAction
 * for the following step.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.PayTypeData
import app.wallet.ui.TransactionTypeData
import app.wallet.ui.WalletRequestBase
import com.squareup.moshi.Json

/**
 * It shares most fields with PayResponse but has no URLs, and only payTypeData, finishedAt,
 * transactionTypeData and nextAction may be null.
 */
data class TransactionResponse(
    @field:Json(name = "status")
    val status: String,
    @field:Json(name = "tradeId")
    val tradeId: String,
    @field:Json(name = "amount")
    val amount: Int,
    @field:Json(name = "currency")
    val currency: String,
    @field:Json(name = "paymentMethodUuid")
    val paymentMethodUuid: String,
    @field:Json(name = "walletTransactionId")
    val walletTransactionId: String,
    @field:Json(name = "payType")
    val payType: String,
    @field:Json(name = "payTypeData")
    val payTypeData: PayTypeData?,
    @field:Json(name = "finishedAt")
    val finishedAt: String?,
    @field:Json(name = "channel")
    val channel: String,
    @field:Json(name = "transactionTypeData")
    val transactionTypeData: TransactionTypeData?,
    @field:Json(name = "nextAction")
    val nextAction: NextAction?,
) : WalletRequestBase()
