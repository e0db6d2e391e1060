package com.torlanix.data.model.salepage

import com.squareup.moshi.Json

/** The sku ids as one comma-separated string. */
data class SkuPostRawData(
    @Json(name = "SkuIds") val skuIds: String,
)
