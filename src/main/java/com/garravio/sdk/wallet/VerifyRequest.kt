package com.garravio.sdk.wallet

import app.wallet.ui.WalletRequestBase
import com.squareup.moshi.Json

/** A login's answer: the user it signed in, or that the login still needs an SMS verification. */
data class VerifyRequest(
    @Json(name = "userUuid") val userUuid: String = "",
    @Json(name = "verificationRequired") val verificationRequired: Boolean = false,
) : WalletRequestBase()
