/*
 * Moshi request body that wraps one Grant under the "grant" key.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class GrantRequest(
    @Json(name = "grant")
    val grant: Grant
)
