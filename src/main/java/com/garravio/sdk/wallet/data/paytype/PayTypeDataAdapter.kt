package com.garravio.sdk.wallet.data.paytype

import ar.b_2
import com.garravio.sdk.wallet.Connection
import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.PaymentMethod
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import model.EmptyPayTypeData
import yq.b0_2
import yq.s_2

/**
 * Despite the class name, this reads a whole PaymentMethod, with payTypeData as one of its fields.
 */
internal class PayTypeDataAdapter {
  // Mapper used to turn raw JSON values into typed objects
  private val moshi = b0_2(b0_2.a_2().also { it.b(b_2()) })

  // Adapter for List<Connection>, built from a parameterized List type
  private val connectionsAdapter: s_2<List<Connection>> = moshi.c(
    zq.b_2.b_3(null, List::class.java, Connection::class.java),
    zq.b_2.a,
    null,
  )

  @FromJson
  fun fromJson(json: Map<String, Any?>): PaymentMethod {
    return try {
      val uuid = json["uuid"] as? String ?: ""
      val payType = json["payType"] as? String ?: ""
      val payTypeDataJsonValue = json["payTypeData"]
      // Flags default to false when they are missing or not booleans.
      val isDefault = json["isDefault"] as? Boolean ?: false
      val isExpired = json["isExpired"] as? Boolean ?: false
      val bundledUtcDateTime = json["bundledUtcDateTime"] as? String ?: ""
      // Read through connectionsAdapter, which handles List<Connection>. A null result becomes an
      // empty list.
      val connectionsJsonValue = json["connections"]

      val paymentMethod = PaymentMethod(
        uuid = uuid,
        payType = payType,
        payTypeData = when (PayType.parse(payType)) {
          // This uses the same payType selection as PayResponseAdapter; unknown types give
          // EmptyPayTypeData.
          PayType.StoredValue -> moshi.a(StoredValuePayTypeData::class.java).c(payTypeDataJsonValue) ?: EmptyPayTypeData
          PayType.CreditCard -> moshi.a(CreditCardPayTypeData::class.java).c(payTypeDataJsonValue) ?: EmptyPayTypeData
          else -> EmptyPayTypeData
        },
        isDefault = isDefault,
        isExpired = isExpired,
        bundledUtcDateTime = bundledUtcDateTime,
        connections = connectionsAdapter.c(connectionsJsonValue) ?: emptyList(),
      )

      return paymentMethod
    } catch (e: Exception) {
      // On any Exception, PaymentMethod() with its default values is returned rather than
      // propagating.
      PaymentMethod()
    }
  }

  @ToJson
  fun toJson(paymentMethod: PaymentMethod): String {
    return paymentMethod.toString()
  }
}
