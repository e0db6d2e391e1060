package com.torlanix.data.model.brivanor

import com.squareup.moshi.Json

/** Moves the points of one member card to another. */
data class TransferPointRequestBody(
    @Json(name = "ShopId") val shopId: Int,
    @Json(name = "OriginMemberCardCode") val originMemberCardCode: String,
    @Json(name = "DestinationMemberCardCode") val destinationMemberCardCode: String,
)
