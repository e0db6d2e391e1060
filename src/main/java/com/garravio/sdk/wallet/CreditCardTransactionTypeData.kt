/*
 * Describes a credit card by brand, code, first six and last four digits, issuer and provider;
 * every field defaults to an empty string, so it can be built with no arguments.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.WalletCallback

data class CreditCardTransactionTypeData(
    @field:Json(name = "cardBrand") val cardBrand: String = "",
    @field:Json(name = "cardCode") val cardCode: String = "",
    @field:Json(name = "firstSix") val firstSix: String = "",
    @field:Json(name = "lastFour") val lastFour: String = "",
    @field:Json(name = "issuer") val issuer: String = "",
    @field:Json(name = "provider") val provider: String = ""
) : WalletCallback
