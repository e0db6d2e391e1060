package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** The body of a pay-code request. */
data class VerifyCodeState(
    @Json(name = "deviceInfo") val deviceInfo: DeviceInfo,
    @Json(name = "passcode") val pin: String,
)
