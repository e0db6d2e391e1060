/*
 * Moshi model with a publishable key, a server type and a locale, all required non-null strings.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class WebWalletInfo(
    @Json(name = "publishableKey")
    val publishableKey: String,

    @Json(name = "serverType")
    val serverType: String,

    @Json(name = "locale")
    val locale: String,
)
