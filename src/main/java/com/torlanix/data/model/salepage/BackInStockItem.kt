package com.torlanix.data.model.salepage

import com.squareup.moshi.Json

/** A sale page SKU the member is to be mailed about when it is back in stock. */
data class BackInStockItem(
    @Json(name = "SalePageId") val salePageId: Int,
    @Json(name = "SaleProductSKUId") val skuId: Int,
    @Json(name = "Title") val title: String,
    @Json(name = "Price") val priceValue: Double,
) {
    val price get() = java.math.BigDecimal.valueOf(priceValue)
}
