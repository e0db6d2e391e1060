package com.garravio.sdk.wallet.data.errorbody

import ar.b_2
import com.garravio.sdk.wallet.ErrorBody
import com.garravio.sdk.wallet.PasscodeEnterErrorData
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import model.NoneErrorData
import yq.b0_2

/**
 * Returns the fallback body below on any Exception instead of letting it propagate.
 */
internal class ErrorBodyAdapter {
  // Mapper used to turn raw JSON values into typed objects
  private val moshi = b0_2(b0_2.a_2().also { it.b(b_2()) })

  @FromJson
  fun fromJson(json: Map<String, Any?>): ErrorBody {
    return try {
      val errorCode = json["errorCode"] as? String ?: ""
      val message = json["message"] as? String ?: ""
      val dataJsonValue = json["data"]

      // Only the two passcode error codes read a typed data payload. Any other code, including a
      // missing one read as "", gets NoneErrorData.
      val errorBody = when (errorCode) {
        "PasscodeRestricted", "UserPasscodeIncorrect" -> ErrorBody(
          errorCode = errorCode,
          message = message,
          data = moshi.a(PasscodeEnterErrorData::class.java).c(dataJsonValue) ?: NoneErrorData,
        )
        else -> ErrorBody(
          errorCode = errorCode,
          message = message,
          data = NoneErrorData,
        )
      }

      return errorBody
    } catch (e: Exception) {
      // Any Exception gives a "SystemError" body with an empty message, so callers always receive
      // an ErrorBody.
      ErrorBody(
        errorCode = "SystemError",
        message = "",
        data = NoneErrorData,
      )
    }
  }

  @ToJson
  fun toJson(errorBody: ErrorBody): String {
    return errorBody.toString()
  }
}
