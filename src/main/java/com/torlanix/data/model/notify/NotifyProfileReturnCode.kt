package com.torlanix.data.model.notify

import com.squareup.moshi.Json

/** The member's push notification switches as the web API returns them. */
class NotifyProfileReturnCode(
    @JvmField @Json(name = "ReturnCode") var ReturnCode: String?,
    @JvmField @Json(name = "Message") var Message: String?,
    @JvmField @Json(name = "Data") var Data: NotifyProfileData,
)
