package com.torlanix.data.model.notify

import com.squareup.moshi.Json

/** One push notification switch of the member (type: e.g. "ECoupon"). */
class NotifyProfile(
    @JvmField @Json(name = "Type") var type: String,
    @JvmField @Json(name = "Switch") var switchValue: Boolean,
)
