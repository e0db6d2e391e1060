/*
 * Verification code length and resend wait, defaulting to 6 and 60 seconds.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class VerificationCodeValidateSetting(
    @Json(name = "length") val length: Int = 6,
    @Json(name = "resendSeconds") val resendSeconds: Int = 60,
)
