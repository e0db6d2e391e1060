package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** The body of a pay-code request: the payment method to pay with, under the passcode's grant. */
data class VerifyCodeState(
    @Json(name = "paymentMethodUuid") val paymentMethodUuid: String,
    @Json(name = "grant") val grant: Grant,
)
