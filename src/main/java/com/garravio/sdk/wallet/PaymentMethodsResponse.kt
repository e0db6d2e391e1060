package com.garravio.sdk.wallet

import app.wallet.ui.WalletRequestBase
import com.squareup.moshi.Json

/** The user's payment methods. */
data class PaymentMethodsResponse(
    @Json(name = "paymentMethods") val paymentMethods: List<PaymentMethod> = emptyList(),
) : WalletRequestBase()
