/*
 * Wraps HasRefereeInfo with the return code and message; a missing Data key yields all-false, null
 * defaults.
 */
package com.torlanix.data.model.referee

import com.squareup.moshi.Json

data class IsHasRefereeInfo(
    @Json(name = "ReturnCode") val returnCode: String? = null,
    @Json(name = "Message") val message: String? = null,
    @Json(name = "Data") val data: HasRefereeInfo = HasRefereeInfo(),
)
