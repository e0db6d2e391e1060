/*
 * Holds the per-store stock list, which is null when StockList is absent.
 */
package com.torlanix.data.model.storestock

import com.squareup.moshi.Json

data class StoreStockData(
    @Json(name = "StockList") val stockList: List<StoreStock>? = null,
)
