package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.errorbody.ErrorBodyAdapter
import com.squareup.moshi.Json
import ui.PayOfflineState
import app.wallet.ui.WalletStabilityMarker

internal data class ErrorBody(
    @Json(name = "errorCode")
    val errorCode: String,
    @Json(name = "message")
    val message: String,
    @Json(name = "data")
    val data: PayOfflineState,
) {
    internal object Parser {
        /**
         * Never throws: a null message or any parse failure yields a SystemError body with
         * WalletStabilityMarker data.
         */
        fun parse(message: String?): ErrorBody {
            return try {
                val builder = yq.b0_2.a_2()
                builder.a(ErrorBodyAdapter())
                builder.b(ar.b_2())
                val adapter = yq.b0_2(builder).a(ErrorBody::class.java)
                // A JSON null also falls back to the default body.
                message?.let { adapter.a(it) as ErrorBody? }
                    ?: ErrorBody("SystemError", "no error data", WalletStabilityMarker)
            } catch (e: Exception) {
                ErrorBody("SystemError", "no error data", WalletStabilityMarker)
            }
        }
    }
}
