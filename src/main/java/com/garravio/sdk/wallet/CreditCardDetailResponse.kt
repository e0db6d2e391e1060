/*
 * Moshi-mapped credit card detail payload: a pay type string plus its card details.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.WalletRequestBase

data class CreditCardDetailResponse(
    @Json(name = "payType")
    var payType: String,
    @Json(name = "details")
    var details: CreditCardDetail
) : WalletRequestBase()
