/*
 * Moshi model for passcode retryLimit and attemptsCount, both defaulting to null, used as a
 * PayOfflineState.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.PayOfflineState
import com.squareup.moshi.Json

data class PasscodeEnterErrorData(
    @field:Json(name = "retryLimit")
    val retryLimit: Int? = null,
    @field:Json(name = "attemptsCount")
    val attemptsCount: Int? = null
) :
    PayOfflineState
