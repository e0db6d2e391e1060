/*
 * The answer to setting the default member card: the return code, API0001 or API0002, and a
 * message.
 */
package com.torlanix.data.model.brivanor

import com.squareup.moshi.Json

data class MemberDefaultCardSettingData(
    @Json(name = "ReturnCode") val returnCode: ReturnCode? = null,
    @Json(name = "Message") val message: String? = null,
) {
    enum class ReturnCode { API0001, API0002 }
}
