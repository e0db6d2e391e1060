/*
 * Moshi JSON model holding a single passcode string under the "passcode" key.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class GrantPasscodeData(

	@Json(name="passcode")
	val passcode: String
)
