/*
 * Holds one store's id, name and stock quantity; a missing key gives 0 or null.
 */
package com.torlanix.data.model.storestock

import com.squareup.moshi.Json

data class StoreStock(
    @Json(name = "StoreId") val storeId: Int = 0,
    @Json(name = "StoreName") val storeName: String? = null,
    @Json(name = "Qty") val qty: Int = 0,
)
