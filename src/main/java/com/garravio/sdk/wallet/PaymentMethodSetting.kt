/*
 * Moshi JSON model of payment method settings: extra card bind providers, and the banks that
 * support instalments, both as plain names and with their periods.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class PaymentMethodSetting(

	@Json(name="extraCardBindProviders")
	var extraCardBindProviders: List<ExtraCardBindProvider>,


	@Json(name="instalmentSupportedBanks")
	var instalmentSupportedBanks: List<String>,


	@Json(name="instalmentSupportedBanksWithPeriod")
	var instalmentSupportedBanksWithPeriod: List<InstalmentSupportedBankWithPeriod>
)
