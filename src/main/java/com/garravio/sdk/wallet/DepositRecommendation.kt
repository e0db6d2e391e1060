/*
 * Moshi model with an optional depositChannel string that also implements PaymentResult.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.PaymentResult

data class DepositRecommendation(
    @Json(name = "depositChannel")
    val depositChannel: String? = null
) : PaymentResult
