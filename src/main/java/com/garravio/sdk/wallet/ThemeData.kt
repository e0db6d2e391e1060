/*
 * Moshi model for wallet branding: names, logo URL, the color set whose primary and onPrimary
 * strings the screens pass to Color.parseColor, and an icon, all defaulted.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.WalletRequestBase

data class ThemeData(
    @Json(name = "appName")
    val appName: String = "",

    @Json(name = "walletName")
    val walletName: String = "",

    @Json(name = "logo")
    val logoUrl: String = "",

    @Json(name = "color")
    val color: SendState = SendState(),

    @Json(name = "icon")
    val icon: ThemeIcon = ThemeIcon(),
) : WalletRequestBase()
