/*
 * Payment reply mapped by Moshi that holds one mutable redirect URL with no default.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.WalletRequestBase
import com.squareup.moshi.Json

data class PaymentResponse(
    @Json(name = "redirectUrl")
    var redirectUrl: String
) : WalletRequestBase()
