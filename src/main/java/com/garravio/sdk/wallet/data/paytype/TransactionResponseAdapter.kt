/*
 * Builds a TransactionResponse from a decoded JSON object that has three typed nested values.
 * PayType.parse of "payType" chooses payTypeData, TransactionType.parse of "channel" chooses
 * transactionTypeData, and nextAction is decoded as NextAction whenever it is present. Missing
 * strings become "", and the two type-data values fall back to empty markers. Nothing is caught,
 * so a malformed nested value or a fractional amount throws to the caller.
 */
package com.garravio.sdk.wallet.data.paytype

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.CreditCardTransactionTypeData
import com.garravio.sdk.wallet.NextAction
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.garravio.sdk.wallet.TransactionResponse
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import model.EmptyPayTypeData
import model.EmptyTransactionTypeData
import com.squareup.moshi.Moshi

internal class TransactionResponseAdapter {
  // Mapper used to turn raw JSON values into typed objects
  private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()

  @FromJson
  fun fromJson(json: Map<String, Any?>): TransactionResponse {
    val status = json["status"] as? String ?: ""
    val tradeId = json["tradeId"] as? String ?: ""
    // Map numbers arrive as Double, so 250.0 becomes 250 and an absent amount becomes 0.
    val amount = moshi.adapter(Int::class.javaObjectType).fromJsonValue(json["amount"]) ?: 0
    val currency = json["currency"] as? String ?: ""
    val paymentMethodUuid = json["paymentMethodUuid"] as? String ?: ""
    val walletTransactionId = json["walletTransactionId"] as? String ?: ""
    val payType = json["payType"] as? String ?: ""
    val payTypeDataJsonValue = json["payTypeData"]
    val finishedAt = json["finishedAt"] as? String ?: ""
    val channel = json["channel"] as? String ?: ""
    val transactionTypeDataJsonValue = json["transactionTypeData"]
    // No fallback is applied to this value, so nextAction is null when the key is absent or null.
    val nextActionJsonValue = json["nextAction"]

    val transactionResponse = TransactionResponse(
      status = status,
      tradeId = tradeId,
      amount = amount,
      currency = currency,
      paymentMethodUuid = paymentMethodUuid,
      walletTransactionId = walletTransactionId,
      payType = payType,
      payTypeData = when (PayType.parse(payType)) {
        PayType.StoredValue -> moshi.adapter(StoredValuePayTypeData::class.java).fromJsonValue(payTypeDataJsonValue) ?: EmptyPayTypeData
        PayType.CreditCard -> moshi.adapter(CreditCardPayTypeData::class.java).fromJsonValue(payTypeDataJsonValue) ?: EmptyPayTypeData
        else -> EmptyPayTypeData
      },
      finishedAt = finishedAt,
      channel = channel,
      transactionTypeData = when (TransactionType.parse(channel)) {
        // Only the Online channel decodes transactionTypeData, and it always uses the credit card
        // class. Every other channel gets EmptyTransactionTypeData, whatever the payType.
        TransactionType.Online -> moshi.adapter(CreditCardTransactionTypeData::class.java).fromJsonValue(transactionTypeDataJsonValue) ?: EmptyTransactionTypeData
        else -> EmptyTransactionTypeData
      },
      nextAction = moshi.adapter(NextAction::class.java).fromJsonValue(nextActionJsonValue),
    )

    return transactionResponse
  }

  @ToJson
  fun toJson(transaction: TransactionResponse): String {
    return transaction.toString()
  }
}
