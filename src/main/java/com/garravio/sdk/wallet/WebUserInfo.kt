/*
 * Moshi JSON model that pairs a user's access token with their uuid.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class WebUserInfo(

	@Json(name="accessToken")
	val accessToken: String,


	@Json(name="uuid")
	val uuid: String
)
