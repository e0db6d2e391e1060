/*
 * Holds the text describing store stock, which is null when Content is absent.
 */
package com.torlanix.data.model.storestock

import com.squareup.moshi.Json

data class StoreStockDescription(
    @Json(name = "Content") val content: String? = null,
)
