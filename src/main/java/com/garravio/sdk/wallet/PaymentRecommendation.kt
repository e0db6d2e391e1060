/*
 * Moshi JSON model of a recommended pay type, defaulting to null, usable as a PaymentResult.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.PaymentResult

data class PaymentRecommendation(

	@Json(name="payType")
	val payType: String? = null
) : PaymentResult
