package com.garravio.sdk.wallet

import app.wallet.ui.WalletEventData
import com.squareup.moshi.Json

/**
 * resultCode is non-null and mutable, and is serialized under "resultCode".
 */
data class TriggerAppCloseData(
    @Json(name = "resultCode") var resultCode: String,
) : WalletEventData
