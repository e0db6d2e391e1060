/*
 * The Moshi model of the detail answer, which ProductRepo reads through dataOrThrow. Every field
 * has a default value. ProductRepo copies these fields into SalePageDataResult and maps addOns
 * into AddOnsProduct.
 */
package com.torlanix.product.data

import com.squareup.moshi.Json
import com.torlanix.data.bffmodel.salepage.RelatedCategoryInfo
import productinfo.SalePageAdditionalInfo
import productinfo.SalePageHotList
import salepagelisting.RelatedBrand

/** The parts of a product page beyond the sale page's info, as GetSalePageDetail gives them. */
data class SalePageDetail(
    @Json(name = "layoutTemplateTitles") val layoutTemplateTitles: List<String> = emptyList(),
    @Json(name = "hotList") val hotList: SalePageHotList = SalePageHotList(),
    @Json(name = "reviewPreview") val reviewPreview: SalePageReviewPreview = SalePageReviewPreview(),
    @Json(name = "additionalInfo") val additionalInfo: SalePageAdditionalInfo = SalePageAdditionalInfo(),
    @Json(name = "stockQty") val stockQty: Int = 0,
    @Json(name = "relatedCategoryInfo") val relatedCategoryInfo: RelatedCategoryInfo? = null,
    @Json(name = "relatedBrands") val relatedBrands: List<RelatedBrand> = emptyList(),
    @Json(name = "addOns") val addOns: List<AddOnsItem> = emptyList(),
) {
    /**
     * An add-on as the answer gives it. ProductRepo turns each into an AddOnsProduct, working out
     * whether its suggested price shows and setting its sold-out action. salePageId, title, price
     * and suggestPrice have no default.
     */
    data class AddOnsItem(
        @Json(name = "salePageId") val salePageId: Int,
        @Json(name = "title") val title: String,
        @Json(name = "picUrl") val picUrl: String = "",
        @Json(name = "price") val price: java.math.BigDecimal,
        @Json(name = "suggestPrice") val suggestPrice: java.math.BigDecimal,
        @Json(name = "isSoldOut") val isSoldOut: Boolean = false,
    )
}
