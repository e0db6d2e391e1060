package com.garravio.sdk.wallet

import app.wallet.ui.PayOfflineState
import com.squareup.moshi.Json

/** The shop's passcode rules (its settings), or which of them a refused passcode kept (a PasscodeInvalid answer's data); each flag is true when that rule holds. */
data class PasscodeValidation(
    @Json(name = "noRepeatNumber") val noRepeatNumber: Boolean = true,
    @Json(name = "noConsecutiveNumber") val noConsecutiveNumber: Boolean = true,
    @Json(name = "noPhoneNumber") val noPhoneNumber: Boolean = true,
) : PayOfflineState
