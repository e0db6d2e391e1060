package com.torlanix.data.model.salepagev2info

import com.squareup.moshi.Json
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageImage

/** A sale page as the web API's GetSalePageV2Info gives it. */
data class SalePageV2Info(
    @Json(name = "SalePageId") val salePageId: Int = 0,
    @Json(name = "Title") val title: String = "",
    @Json(name = "Price") val price: Double = 0.0,
    @Json(name = "StatusDef") val statusDef: String = "Normal",
    @Json(name = "SoldOutActionType") val soldOutActionType: String? = null,
    @Json(name = "HasSKU") val hasSku: Boolean = false,
    @Json(name = "IsPointsPayProduct") val isPointsPayProduct: Boolean = false,
    @Json(name = "IsShareToBuy") val isShareToBuy: Boolean = false,
    @Json(name = "MajorList") val majorList: List<String> = emptyList(),
    @Json(name = "SKUPropertySetList") val skuPropertySetList: List<SKUPropertySet> = emptyList(),
    @Json(name = "MainImageList") val mainImageList: List<SalePageImage> = emptyList(),
    @Json(name = "ShopCategoryId") val shopCategoryId: Int = 0,
    @Json(name = "ShopCategoryText") val shopCategoryText: String = "",
    /** Shown only once the member confirms (adults-only products). */
    @Json(name = "IsRestricted") val isRestricted: Boolean = false,
)
