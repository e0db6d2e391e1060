package com.torlanix.data.model.salepage

import com.squareup.moshi.Json

/** The regular-order (subscription) setting of a sale page: the delivery intervals in days it offers. */
data class SalePageRegularOrder(
    @Json(name = "SalePageId") val salePageId: Int = 0,
    @Json(name = "IntervalDays") val intervalDays: List<Int> = emptyList(),
)
