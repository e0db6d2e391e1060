/*
 * Turns a decoded JSON object into a TriggerPayload, and lets the parsed "eventType" decide which
 * class the "data" value is decoded into. Unlike the error body, data has no fallback object. It
 * stays null for events that match neither branch or when decoding gives null. toJson only returns
 * toString() text.
 */
package com.garravio.sdk.wallet.data.jsi

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.garravio.sdk.wallet.TriggerAppCloseData
import com.garravio.sdk.wallet.TriggerAppTokenData
import com.garravio.sdk.wallet.TriggerPayload
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.squareup.moshi.Moshi

internal class TriggerPayloadAdapter {
  // Mapper used to turn raw JSON values into typed objects
  private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()

  @FromJson
  fun fromJson(json: Map<String, Any?>): TriggerPayload {
    return try {
      val eventType = json["eventType"] as? String ?: ""
      val dataJsonValue = json["data"]
      
      // The parsed event type picks the branch, but the raw eventType string is what gets stored.
      val triggerPayload = when (TriggerEventType.Parser.parse(eventType)) {
        TriggerEventType.UpdateToken -> TriggerPayload(
          eventType = eventType,
          data = moshi.adapter(TriggerAppTokenData::class.java).fromJsonValue(dataJsonValue),
        )
        TriggerEventType.CloseWallet -> TriggerPayload(
          eventType = eventType,
          data = moshi.adapter(TriggerAppCloseData::class.java).fromJsonValue(dataJsonValue),
        )
        else -> TriggerPayload(
          eventType = eventType,
          data = null,
        )
      }

      triggerPayload
    } catch (e: Exception) {
      // Any decoding failure gives an empty eventType, not the one that was already read.
      TriggerPayload(
        eventType = "",
        data = null,
      )
    }
  }

  @ToJson
  fun toJson(bundleData: TriggerPayload): String {
    return bundleData.toString()
  }
}
