package com.torlanix.data.bffmodel.salepage

import com.squareup.moshi.Json

/** A spec of a sale page that is not one of its SKU keys (material, origin…), with its values. */
data class NotKeyProperty(
    @Json(name = "title") @JvmField val title: String,
    @Json(name = "values") @JvmField val values: List<String>,
)
