package com.torlanix.data.model.shopapp

import com.squareup.moshi.Json

/** Whether the shop is open for business, as the web API answers at start. */
class ShopStatus(
    @JvmField @Json(name = "IsClosed") val isClosed: Boolean = false,
)
