/*
 * Moshi model holding an optional list of AllowInstalmentInfo under paymentInfos.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class CreditCardDetail(
    @Json(name = "paymentInfos")
    val paymentInfos: List<AllowInstalmentInfo>? = null
)
