package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** The passcode rules the backend enforces; each flag is true when that rule holds. */
data class PasscodeValidation(
    @Json(name = "noRepeatNumber") val noRepeatNumber: Boolean = true,
    @Json(name = "noConsecutiveNumber") val noConsecutiveNumber: Boolean = true,
    @Json(name = "noPhoneNumber") val noPhoneNumber: Boolean = true,
)
