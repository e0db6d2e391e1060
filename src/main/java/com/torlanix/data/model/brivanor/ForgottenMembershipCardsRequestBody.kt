/*
 * Request body for forgotten membership cards: the shop id and the member's cell phone.
 */
package com.torlanix.data.model.brivanor

import com.squareup.moshi.Json

data class ForgottenMembershipCardsRequestBody(
    @Json(name = "ShopId") val shopId: Int,
    @Json(name = "CellPhone") val cellPhone: String,
)
