package com.torlanix.data.model.brivanor

import com.squareup.moshi.Json

data class TransferPointData(
    @Json(name = "ReturnCode") val returnCode: ReturnCode? = null,
    @Json(name = "Message") val message: String? = null,
) {
    /** API0002: the points could not be moved. */
    enum class ReturnCode { API0001, API0002 }
}
