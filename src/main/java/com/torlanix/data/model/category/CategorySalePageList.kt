/*
 * Models one answer of a category's sale pages, read by Moshi with each field mapped to its
 * capitalised JSON key. The nested types describe the listed items, related categories, filter
 * brands and promotions. The top-level fields all have defaults, so a missing key leaves an empty
 * list, 0, false or an empty string. The one exception is categoryStyle, which falls back to 1.
 */
package com.torlanix.data.model.category

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * One page of a category's sale pages (ordered and filtered as asked), with the category's own
 * settings, its parents and sub-categories, the brands its filter offers and its running promotions.
 */
data class CategorySalePageList(
    @Json(name = "CategoryName") val categoryName: String = "",
    @Json(name = "Status") val status: String = "",
    @Json(name = "ListMode") val listMode: String = "",
    @Json(name = "CategoryStyle") val categoryStyle: Int = 1,
    @Json(name = "TotalCount") val totalCount: Int = 0,
    @Json(name = "IsFilterShow") val isFilterShow: Boolean = false,
    @Json(name = "SalePageList") val salePageList: List<Item> = emptyList(),
    @Json(name = "ParentCategories") val parentCategories: List<Category> = emptyList(),
    @Json(name = "SubCategories") val subCategories: List<Category> = emptyList(),
    @Json(name = "Brands") val brands: List<Brand> = emptyList(),
    @Json(name = "Promotions") val promotions: List<Promotion> = emptyList(),
) {
    /**
     * salePageId, title, price and suggestPrice have no defaults, so Moshi fails to read an item
     * that lacks any of them. picUrl and isSoldOut fall back to an empty string and false.
     */
    data class Item(
        @Json(name = "SalePageId") val salePageId: Int,
        @Json(name = "Title") val title: String,
        @Json(name = "PicUrl") val picUrl: String = "",
        @Json(name = "Price") val price: BigDecimal,
        @Json(name = "SuggestPrice") val suggestPrice: BigDecimal,
        @Json(name = "IsSoldOut") val isSoldOut: Boolean = false,
    )

    /**
     * This holds only the id and name of a parent or sub-category. It is a separate type from the
     * Category of the category package.
     */
    data class Category(@Json(name = "Id") val id: Int, @Json(name = "Name") val name: String)

    /**
     * A brand's id is a String, unlike the Int ids of categories.
     */
    data class Brand(@Json(name = "Id") val id: String, @Json(name = "Name") val name: String)

    /** Dates are epoch milliseconds. */
    data class Promotion(
        @Json(name = "Id") val id: Int,
        @Json(name = "TypeDef") val typeDef: String,
        @Json(name = "ConditionTypeDef") val conditionTypeDef: String,
        @Json(name = "StartDateTime") val startDateTime: Long,
        @Json(name = "EndDateTime") val endDateTime: Long,
        @Json(name = "Rules") val rules: List<String> = emptyList(),
    )
}
