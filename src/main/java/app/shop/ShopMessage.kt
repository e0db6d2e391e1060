package app.shop

import com.squareup.moshi.Json

/**
 * The shop's start-up message as the web API returns it: [code] the notice to show (101/103 welcome
 * message, 105 close app, 201 announcement, 0 none), [text] its words, [enabled] whether it can be closed.
 */
class ShopMessage(
    @JvmField @Json(name = "Code") val code: Int = 0,
    @JvmField @Json(name = "Text") val text: String? = null,
    @JvmField @Json(name = "Enabled") val enabled: Boolean? = null,
)
