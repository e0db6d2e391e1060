package com.torlanix.data.model.reward

import com.squareup.moshi.Json

/** A date of the web API, as milliseconds since the epoch. */
data class RewardDate(
    @Json(name = "timeLong") val timeLong: Long = 0,
)
