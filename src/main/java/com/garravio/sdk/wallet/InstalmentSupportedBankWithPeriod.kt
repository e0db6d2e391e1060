/*
 * Moshi-mapped record of a bank name and its integer instalments list.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class InstalmentSupportedBankWithPeriod(
    @field:Json(name = "bankName")
    var bankName: String,
    @field:Json(name = "instalments")
    var instalments: List<Int>,
)
