package com.garravio.sdk.wallet

import app.wallet.ui.WalletRequestBase
import com.squareup.moshi.Json

/**
 * A pending online payment looked up by its code (the confirm-to-pay screen reads it): its trade
 * ([token]), amount, its deadline ([finishTime], ISO UTC) and [seconds] left, and its status.
 */
data class PendingPaymentsResponse(
    @Json(name = "token") val token: String = "",
    @Json(name = "label") val label: String = "",
    @Json(name = "amount") val amount: Int = 0,
    @Json(name = "countryCode") val countryCode: String? = null,
    @Json(name = "finishTime") val finishTime: String = "",
    @Json(name = "seconds") val seconds: Int = 0,
    @Json(name = "status") val status: String = "",
) : WalletRequestBase()
