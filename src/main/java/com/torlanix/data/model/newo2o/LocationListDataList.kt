package com.torlanix.data.model.newo2o

import com.squareup.moshi.Json

/** A store where a coupon is exchanged. */
class LocationListDataList(
    @Json(name = "Id") val id: Int = 0,
    @Json(name = "Name") val name: String? = null,
    @Json(name = "OuterLocationCode") val outerLocationCode: String? = null,
    @Json(name = "Address") val address: String? = null,
)
