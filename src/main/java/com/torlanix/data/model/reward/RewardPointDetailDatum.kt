package com.torlanix.data.model.reward

import com.squareup.moshi.Json

/** A reward point activity: when points are collected and exchanged, and its gifts by rising point. */
data class RewardPointDetailDatum(
    @Json(name = "Id") val id: Int = 0,
    @Json(name = "Title") val title: String? = null,
    @Json(name = "StartDate") val startDate: RewardDate = RewardDate(),
    @Json(name = "EndDate") val endDate: RewardDate = RewardDate(),
    @Json(name = "ExchangeStartDate") val exchangeStartDate: RewardDate = RewardDate(),
    @Json(name = "ExchangeEndDate") val exchangeEndDate: RewardDate = RewardDate(),
    @Json(name = "RewardPointGiftList") val rewardPointGiftLists: List<RewardPointGiftList> = emptyList(),
)
