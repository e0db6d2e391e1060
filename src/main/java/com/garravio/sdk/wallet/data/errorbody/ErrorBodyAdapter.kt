/*
 * Turns a JSON object that Moshi has already read into a map into an ErrorBody, and uses the
 * "errorCode" string to decide which type the "data" payload is decoded as. Nested values go
 * through a private Moshi that is reflection-only. When no typed payload applies,
 * WalletStabilityMarker is used instead. Any exception becomes a fixed "SystemError" body, so
 * fromJson always returns an ErrorBody.
 */
package com.garravio.sdk.wallet.data.errorbody

import app.wallet.ui.WalletStabilityMarker
import com.garravio.sdk.wallet.ErrorBody
import com.garravio.sdk.wallet.PasscodeEnterErrorData
import com.garravio.sdk.wallet.PasscodeValidation
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal class ErrorBodyAdapter {
  // Mapper used to turn raw JSON values into typed objects
  private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()

  @FromJson
  fun fromJson(json: Map<String, Any?>): ErrorBody {
    return try {
      // A missing key or a value that is not a string, such as the number 5, reads as "".
      val errorCode = json["errorCode"] as? String ?: ""
      val message = json["message"] as? String ?: ""
      val dataJsonValue = json["data"]

      // Only the two passcode error codes read a typed data payload. Any other code, including a
      // missing one read as "", gets WalletStabilityMarker (no data).
      val errorBody = when (errorCode) {
        "PasscodeRestricted", "UserPasscodeIncorrect" -> ErrorBody(
          errorCode = errorCode,
          message = message,
          data = moshi.adapter(PasscodeEnterErrorData::class.java).fromJsonValue(dataJsonValue) ?: WalletStabilityMarker.INSTANCE,
        )
        "PasscodeInvalid" -> ErrorBody(
          errorCode = errorCode,
          message = message,
          data = moshi.adapter(PasscodeValidation::class.java).fromJsonValue(dataJsonValue) ?: WalletStabilityMarker.INSTANCE,
        )
        else -> ErrorBody(
          errorCode = errorCode,
          message = message,
          data = WalletStabilityMarker.INSTANCE,
        )
      }

      return errorBody
    } catch (e: Exception) {
      // The errorCode and message already read are dropped here, so a "PasscodeInvalid" body whose
      // data has the wrong shape comes back as "SystemError" with an empty message.
      ErrorBody(
        errorCode = "SystemError",
        message = "",
        data = WalletStabilityMarker.INSTANCE,
      )
    }
  }

  @ToJson
  fun toJson(errorBody: ErrorBody): String {
    return errorBody.toString()
  }
}
