package com.torlanix.data.model.referee

import com.squareup.moshi.Json

/** The shop's referee setting, from the web API. */
data class LocationRefereeSetting(
    @Json(name = "ReturnCode") val returnCode: ReturnCode? = null,
    @Json(name = "Message") val message: String? = null,
    @Json(name = "Data") val data: Data? = null,
) {
    enum class ReturnCode { API0001, API0002, API0003 }

    /** Whether choosing a referee needs a login, and whether the staff column shows. */
    data class Data(
        @Json(name = "IsRequireLogin") val isRequireLogin: Boolean? = null,
        @Json(name = "IsEmployeeColumnVisible") val isEmployeeColumnVisible: Boolean? = null,
    )
}
