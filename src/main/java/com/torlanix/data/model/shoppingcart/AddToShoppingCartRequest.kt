package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

/** One item to put into the cart; a skuId of 0 takes the sale page's only SKU. */
data class AddToShoppingCartRequest(
    @SerializedName("SalePageType") val salePageType: Int,
    @SerializedName("SalePageId") val salePageId: Long,
    @SerializedName("SaleProductSKUId") val skuId: Long,
    @SerializedName("Qty") val quantity: Int,
    @SerializedName("OptionalTypeDef") val optionalTypeDef: String,
    @SerializedName("ShopId") val shopId: Int,
    @SerializedName("IsGetSource") val getSource: Boolean,
    @SerializedName("TrackingId") val trackingId: String?,
)
