/*
 * The JSON body that sends a transaction passcode with a reCAPTCHA token and verification flag.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class CreateTransactionPasscodeRequest(
    @Json(name = "passcode") val passcode: String = "",
    @Json(name = "recaptchaToken") val recaptchaToken: String = "",
    @Json(name = "verificationRequested") val verificationRequested: Boolean = false,
)
