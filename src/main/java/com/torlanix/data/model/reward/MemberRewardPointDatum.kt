/*
 * Holds the member's reward point count, which is 0 when the key is missing.
 */
package com.torlanix.data.model.reward

import com.squareup.moshi.Json

data class MemberRewardPointDatum(
    @Json(name = "MemberRewardPoint") val memberRewardPoint: Int = 0,
)
