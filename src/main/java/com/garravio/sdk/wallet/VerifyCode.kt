/*
 * A Moshi-mapped body holding a verification code under the JSON key "code", defaulting to empty.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class VerifyCode(
    @Json(name = "code") val code: String = ""
)
