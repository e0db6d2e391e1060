/*
 * JSON body pairing a new passcode and a confirmation flag with the grant it applies to.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class NewPasscodeData(
    @field:Json(name = "newPasscode") val newPasscode: String,
    @field:Json(name = "isConfirmation") val isConfirmation: Boolean,
    @field:Json(name = "grant") val grant: Grant
)
