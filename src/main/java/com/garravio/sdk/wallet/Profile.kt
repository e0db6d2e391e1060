/*
 * Profile read through Moshi: cellphone defaults to empty, carrier code to null.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class Profile(
  @Json(name = "cellphone")
  val cellphone: String = "",
  @Json(name = "carrierCode")
  val carrierCode: String? = null,
)
