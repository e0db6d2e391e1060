package com.torlanix.data.model.newo2o

import com.squareup.moshi.Json

/** Asks for the details of the stores with [ids]. */
class LocationDetailListRequest(
    @Json(name = "ShopId") val shopId: Int,
    @Json(name = "LocationIds") val ids: List<Int>,
)
