/*
 * Trigger payload carrying a required result code that can be changed later.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class TriggerAppCloseData(
    @Json(name = "resultCode") var resultCode: String,
) : TriggerData
