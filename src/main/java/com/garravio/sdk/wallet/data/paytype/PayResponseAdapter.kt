/*
 * Builds a PayResponse from a decoded JSON object. Every string field except paymentUrl becomes ""
 * when it is missing or not a string. PayType.parse of the payType string picks the class for
 * "payTypeData", and payTypes that match neither branch, or a null decode, give EmptyPayTypeData.
 * Nothing is caught here, so an exception from a nested adapter reaches the caller instead of
 * becoming a default object.
 */
package com.garravio.sdk.wallet.data.paytype

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.PayResponse
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import model.EmptyPayTypeData
import com.squareup.moshi.Moshi

internal class PayResponseAdapter {
  // Mapper used to turn raw JSON values into typed objects
  private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()

  @FromJson
  fun fromJson(json: Map<String, Any?>): PayResponse {
    // Stays null when absent, unlike the other strings, which default to "".
    val paymentUrl = json["paymentUrl"] as? String // optional
    val status = json["status"] as? String ?: ""
    val tradeId = json["tradeId"] as? String ?: ""
    // Moshi keeps JSON numbers in the map as Double, so the Int adapter converts them: 1500.0
    // becomes 1500, a missing or null amount becomes 0, and a fractional value such as 12.5
    // throws.
    val amount = moshi.adapter(Int::class.javaObjectType).fromJsonValue(json["amount"]) ?: 0
    val currency = json["currency"] as? String ?: ""
    val paymentMethodUuid = json["paymentMethodUuid"] as? String ?: ""
    val walletTransactionId = json["walletTransactionId"] as? String ?: ""
    val payType = json["payType"] as? String ?: ""
    val payTypeDataJsonValue = json["payTypeData"]
    val finishedAt = json["finishedAt"] as? String ?: ""
    val redirectUrl = json["redirectUrl"] as? String ?: ""

    val payResponse = PayResponse(
      paymentUrl = paymentUrl,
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
      redirectUrl = redirectUrl,
    )

    return payResponse
  }

  @ToJson
  fun toJson(payResponse: PayResponse): String {
    return payResponse.toString()
  }
}
