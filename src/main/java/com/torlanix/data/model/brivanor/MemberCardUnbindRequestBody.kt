/*
 * Request body for unbinding a member card: the shop id and the card code.
 */
package com.torlanix.data.model.brivanor

import com.squareup.moshi.Json

data class MemberCardUnbindRequestBody(
    @Json(name = "ShopId") val shopId: Int,
    @Json(name = "MemberCardCode") val memberCardCode: String,
)
