/*
 * Card pay-type record mapped by Moshi and usable as a WalletAction2. Every field has a default,
 * so a JSON object that leaves out a key still parses and gives an empty string, false or null for
 * it.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.WalletAction2
import com.squareup.moshi.Json

data class CreditCardPayTypeData(
    @Json(name = "cardBrand")
    val cardBrand: String = "",

    @Json(name = "cardCode")
    val cardCode: String = "",

    @Json(name = "firstSix")
    val firstSix: String = "",

    @Json(name = "lastFour")
    val lastFour: String = "",

    @Json(name = "issuerBankCode")
    val issuerBankCode: String = "",

    @Json(name = "issuer")
    val issuer: String = "",

    @Json(name = "provider")
    val provider: String = "",

    @Json(name = "canApplyForInstalmentPlan")
    val canApplyForInstalmentPlan: Boolean = false,

    @Json(name = "coBrandedCardData")
    val coBrandedCardData: CoBrandedCardData? = null
) : WalletAction2
