package com.torlanix.data.model.login

import com.squareup.moshi.Json

/** The answer to a third-party token: API3241 signed up, API3242 to register, API3243 refused, API3249 a message. */
data class LoginThirdPartyReturnCode(
    @Json(name = "ReturnCode") val returnCode: String? = null,
    @Json(name = "Message") val message: String? = null,
    @Json(name = "Data") val data: Data? = null,
) {
    /** [token]: the session token to sign in with (API3241) or the one to register with (API3242). */
    data class Data(
        @Json(name = "Token") val token: String? = null,
        @Json(name = "IsNewRegistered") val isNewRegistered: Boolean? = null,
    ) {
        fun isThirdPartyNewRegistered(): Boolean = isNewRegistered == true
    }
}
