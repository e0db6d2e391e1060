/*
 * Moshi-mapped stored value request body: target, payFrom, an integer amount with its currency,
 * and a grant.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class StoredValueRequest(
    @Json(name = "target")
    val target: String,
    @Json(name = "payFrom")
    val payFrom: String,
    @Json(name = "amount")
    val amount: Int,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "grant")
    val grant: Grant
)
