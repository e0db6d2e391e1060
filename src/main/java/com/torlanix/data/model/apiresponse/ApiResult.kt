package com.torlanix.data.model.apiresponse

import com.squareup.moshi.Json

/**
 * The web APIs' common answer: a return code ("API0001" is success), a message and the data.
 */
data class ApiResult<T>(
    @Json(name = "ReturnCode") val returnCode: String? = null,
    @Json(name = "Message") val message: String? = null,
    @Json(name = "Data") val data: T? = null,
)
