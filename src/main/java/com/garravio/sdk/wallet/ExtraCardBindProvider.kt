/*
 * Moshi-mapped extra card binding provider: button label, provider name and pay type, all required
 * strings.
 */
package com.garravio.sdk.wallet

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json

@StabilityInferred(parameters = 1)
data class ExtraCardBindProvider(
    @Json(name = "buttonDisplayedName")
    val buttonDisplayedName: String,
    @Json(name = "provider")
    val provider: String,
    @Json(name = "payType")
    val payType: String
) {
}
