/*
 * Models an error response with code, message and payload, and parses it with Moshi. Parsing never
 * throws: a null message, a null parse result or any exception all give a SystemError body with
 * the stability marker payload.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.errorbody.ErrorBodyAdapter
import com.squareup.moshi.Json
import app.wallet.ui.PayOfflineState
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.wallet.ui.WalletStabilityMarker

data class ErrorBody(
    @Json(name = "errorCode")
    val errorCode: String,
    @Json(name = "message")
    val message: String,
    @Json(name = "data")
    val data: PayOfflineState,
) {
    object Parser {
        fun parse(message: String?): ErrorBody {
            return try {
                val builder = Moshi.Builder()
                builder.add(ErrorBodyAdapter())
                // addLast puts the reflection factory behind ErrorBodyAdapter, so the custom
                // adapter is asked first.
                builder.addLast(KotlinJsonAdapterFactory())
                val adapter = builder.build().adapter(ErrorBody::class.java)
                message?.let { adapter.fromJson(it) }
                    ?: ErrorBody("SystemError", "no error data", WalletStabilityMarker.INSTANCE)
            } catch (e: Exception) {
                ErrorBody("SystemError", "no error data", WalletStabilityMarker.INSTANCE)
            }
        }
    }
}
