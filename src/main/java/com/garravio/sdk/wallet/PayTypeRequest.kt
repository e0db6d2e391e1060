/*
 * JSON body with a single pay type, serialized by Moshi as payType.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class PayTypeRequest(@Json(name = "payType") val payType: String)
