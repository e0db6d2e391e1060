package com.torlanix.data.model.salepage

import com.squareup.moshi.Json
import productinfo.HotSalePage

/** A smart tag of a sale page and the other sale pages under it. */
data class SalePageSmartTagData(
    @Json(name = "tagName") val tagName: String,
    @Json(name = "salePages") val salePages: List<HotSalePage> = emptyList(),
)
