/*
 * Decodes one PaymentMethod from a JSON object. Its fields default to "" or false, and
 * PayType.parse of the payType string chooses the payTypeData class. The nested "connections"
 * array is read by a List<Connection> adapter. That adapter is built once per instance from a
 * parameterized type, so Moshi knows the element type, and is reused on every call. Any exception
 * is caught and replaced by PaymentMethod() with its own defaults, so a malformed entry yields a
 * default object instead of an exception.
 */
package com.garravio.sdk.wallet.data.paytype

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.garravio.sdk.wallet.Connection
import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.PaymentMethod
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import model.EmptyPayTypeData
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

internal class PayTypeDataAdapter {
  // Mapper used to turn raw JSON values into typed objects
  private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()

  // Adapter for List<Connection>, built from a parameterized List type
  private val connectionsAdapter: JsonAdapter<List<Connection>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, Connection::class.java),
  )

  @FromJson
  fun fromJson(json: Map<String, Any?>): PaymentMethod {
    return try {
      val uuid = json["uuid"] as? String ?: ""
      val payType = json["payType"] as? String ?: ""
      val payTypeDataJsonValue = json["payTypeData"]
      // Only a real JSON boolean counts; a string such as "true" reads as false.
      val isDefault = json["isDefault"] as? Boolean ?: false
      val isExpired = json["isExpired"] as? Boolean ?: false
      val bundledUtcDateTime = json["bundledUtcDateTime"] as? String ?: ""
      // A missing or null "connections" value ends up as an empty list when the object is built.
      val connectionsJsonValue = json["connections"]

      val paymentMethod = PaymentMethod(
        uuid = uuid,
        payType = payType,
        payTypeData = when (PayType.parse(payType)) {
          PayType.StoredValue -> moshi.adapter(StoredValuePayTypeData::class.java).fromJsonValue(payTypeDataJsonValue) ?: EmptyPayTypeData
          PayType.CreditCard -> moshi.adapter(CreditCardPayTypeData::class.java).fromJsonValue(payTypeDataJsonValue) ?: EmptyPayTypeData
          else -> EmptyPayTypeData
        },
        isDefault = isDefault,
        isExpired = isExpired,
        bundledUtcDateTime = bundledUtcDateTime,
        connections = connectionsAdapter.fromJsonValue(connectionsJsonValue) ?: emptyList(),
      )

      return paymentMethod
    } catch (e: Exception) {
      // Every field read above is discarded here, even valid ones such as uuid.
      PaymentMethod()
    }
  }

  @ToJson
  fun toJson(paymentMethod: PaymentMethod): String {
    return paymentMethod.toString()
  }
}
