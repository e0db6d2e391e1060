/*
 * TriggerData variant with a mutable access token, serialized as accessToken.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class TriggerAppTokenData(@Json(name = "accessToken") var accessToken: String) : TriggerData
