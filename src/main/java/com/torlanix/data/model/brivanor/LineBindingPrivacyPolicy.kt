package com.torlanix.data.model.brivanor

import com.squareup.moshi.Json

/** The privacy terms shown before binding LINE, as HTML in data. */
data class LineBindingPrivacyPolicy(
    @Json(name = "ReturnCode") val returnCode: String? = null,
    @Json(name = "Data") val data: String? = null,
)
