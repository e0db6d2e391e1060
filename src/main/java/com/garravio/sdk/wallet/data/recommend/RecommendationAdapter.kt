/*
 * Turns a recommendation's raw JSON map into RecommendationsData, with the parsed transaction type
 * deciding the shape of its data. Missing or mistyped fields become null instead of failing the
 * read. Writing back only emits the object's toString.
 */
package com.garravio.sdk.wallet.data.recommend

import app.wallet.ui.TransactionType
import com.garravio.sdk.wallet.DepositRecommendation
import com.garravio.sdk.wallet.PaymentRecommendation
import com.garravio.sdk.wallet.RecommendationsData
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** Reads a recommendation: its transaction type decides whether data is a pay type or a deposit channel. */
internal class RecommendationAdapter {
    @FromJson
    fun fromJson(json: Map<String, Any?>): RecommendationsData {
        val transactionType = TransactionType.parse(json["transactionType"] as? String)
        val data = json["data"] as? Map<*, *>
        return RecommendationsData(
            transactionType = transactionType,
            data = when (transactionType) {
                // When the type is Deposit, data's "depositChannel" is read. Every other outcome
                // of parse, null included, reads "payType" instead.
                TransactionType.Deposit -> DepositRecommendation(data?.get("depositChannel") as? String)
                else -> PaymentRecommendation(data?.get("payType") as? String)
            },
        )
    }

    @ToJson
    fun toJson(data: RecommendationsData): String = data.toString()
}
