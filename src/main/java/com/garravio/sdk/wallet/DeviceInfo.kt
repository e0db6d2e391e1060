package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class DeviceInfo(
    @Json(name = "deviceId") val deviceId: String,
)
