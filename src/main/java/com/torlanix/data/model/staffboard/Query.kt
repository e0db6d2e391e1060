/*
 * Holds the vendor sale page id and SKU id for a staff-board lookup.
 */
package com.torlanix.data.model.staffboard

import com.squareup.moshi.Json

data class Query(
    @Json(name = "vendorSalePageId") val vendorSalePageId: String,
    @Json(name = "skuId") val skuId: Long,
)
