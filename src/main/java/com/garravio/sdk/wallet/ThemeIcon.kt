/*
 * A theme icon's JSON form: its image URL, empty by default.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class ThemeIcon(
    @Json(name = "url") val url: String = "",
)
