/*
 * Wraps the member's reward point count with the return code and message; a missing Data key gives
 * a zero count.
 */
package com.torlanix.data.model.reward

import com.squareup.moshi.Json

data class MemberRewardPoint(
    @Json(name = "ReturnCode") val returnCode: String? = null,
    @Json(name = "Message") val message: String? = null,
    @Json(name = "Data") val datum: MemberRewardPointDatum = MemberRewardPointDatum(),
)
