/*
 * Moshi JSON model of stored value deposit settings: upper, lower and total limits, a default
 * amount, preset amount options and a nullable currency.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class StoredValuesSettings(

	@Json(name="depositUpperLimit")
	var depositUpperLimit: Int,


	@Json(name="depositLowerLimit")
	var depositLowerLimit: Int,


	@Json(name="depositTotalLimit")
	var depositTotalLimit: Int,


	@Json(name="depositDefaultAmount")
	var depositDefaultAmount: Int,

	@Json(name="depositOptions")
	var depositOptions: List<Int>,

	@Json(name="currency")
	var currency: String?
)
