/*
 * Body sent to create a payment; instalment stays null unless a card with a chosen instalment
 * pays.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class PayRequestData(
  @Json(name = "grant")
  val grant: Grant,
  @Json(name = "tradeId")
  val tradeId: String,
  @Json(name = "paymentMethodUuid")
  val paymentMethodUuid: String,
  @Json(name = "amount")
  val amount: Int,
  @Json(name = "currency")
  val currency: String,
  @Json(name = "instalment")
  val instalment: Int?,
)
