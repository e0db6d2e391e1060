package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** The theme's colours as hex strings: the brand colour and the colour of text on it. */
data class SendState(
    @Json(name = "primary") val primary: String = "#424242",
    @Json(name = "onPrimary") val onPrimary: String = "#FFFFFF",
    @Json(name = "secondary") val secondary: String = "#757575",
) {
    val hex: String get() = primary
    val primaryColor: String get() = primary
    val backgroundColor: String get() = primary
    val primaryTextColor: String get() = onPrimary
    val textColor: String get() = onPrimary
    val secondaryColor: String get() = secondary
    val titleColor: String get() = onPrimary
    val actionButtonColor: String get() = onPrimary
    val accentColor: String get() = secondary
    val inputBorderColor: String get() = secondary
}
