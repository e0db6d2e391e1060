package com.torlanix.data.model.reward

import com.squareup.moshi.Json

/** One reward point activity of the member's list. */
data class RewardPointList(
    @Json(name = "Id") val id: Int = 0,
    @Json(name = "Title") val title: String? = null,
    @Json(name = "StartDate") val startDate: RewardDate = RewardDate(),
    @Json(name = "EndDate") val endDate: RewardDate = RewardDate(),
)
