package com.torlanix.product.data

import com.squareup.moshi.Json

/** The buyers' reviews of a sale page in short: how many and their average score. */
data class SalePageReviewPreview(
    @Json(name = "count") val count: Int = 0,
    @Json(name = "averageScore") val averageScore: Double = 0.0,
)
