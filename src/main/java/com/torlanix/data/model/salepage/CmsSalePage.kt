/*
 * Holds the CDN's answer to a sale page lookup as Moshi parses it: a return code and a list of
 * Data entries, each one a product card's fields. Every field except salePageId has a null
 * default, so a key that is absent from the JSON leaves its field null rather than failing the
 * parse. salePageId is the only value the JSON must carry for each entry.
 */
package com.torlanix.data.model.salepage

import com.squareup.moshi.Json
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/** The CDN's answer of a sale page looked up by its code, as CMS modules show it. */
data class CmsSalePage(
    @Json(name = "ReturnCode") val returnCode: String? = null,
    @Json(name = "Data") val data: List<Data>? = null,
) {
    /**
     * One sale page of the answer. Its Boolean? flags have three states: true, false, or absent
     * (null). Each caller must decide what null means, for example whether a null isSoldOut counts
     * as in stock. Prices stay BigDecimal, so their decimal digits are kept as given.
     */
    data class Data(
        @Json(name = "SalePageId") val salePageId: Int,
        @Json(name = "SalePageCode") val salePageCode: String? = null,
        @Json(name = "Title") val title: String? = null,
        @Json(name = "PicUrl") val picUrl: String? = null,
        @Json(name = "IsDynamicPic") val isDynamicPic: Boolean? = null,
        @Json(name = "DynamicPicUrl") val dynamicPicUrl: String? = null,
        @Json(name = "PicList") val picList: List<String>? = null,
        @Json(name = "IsSoldOut") val isSoldOut: Boolean? = null,
        @Json(name = "IsComingSoon") val isComingSoon: Boolean? = null,
        @Json(name = "EnableIsComingSoon") val enableIsComingSoon: Boolean? = null,
        @Json(name = "SellingStartDateTime") val sellingStartDateTime: TorlanixDate? = null,
        @Json(name = "ListingStartDateTime") val listingStartDateTime: TorlanixDate? = null,
        @Json(name = "IsShowSellingStartDateTime") val isShowSellingStartDateTime: Boolean? = null,
        @Json(name = "Price") val price: BigDecimal? = null,
        @Json(name = "SuggestPrice") val suggestPrice: BigDecimal? = null,
        @Json(name = "PriceDisplayType") val priceDisplayType: PriceDisplayType? = null,
        @Json(name = "PairsPrice") val pairsPrice: BigDecimal? = null,
        @Json(name = "PairsPoints") val pairsPoints: Int? = null,
        @Json(name = "SellingQty") val sellingQty: Int? = null,
        @Json(name = "StatusDef") val statusDef: String? = null,
        @Json(name = "SoldOutActionType") val soldOutActionType: String? = null,
        @Json(name = "DisplayTags") val displayTags: List<DisplayTagGroup>? = null,
        @Json(name = "PromotionPriceList") val promotionPriceList: List<String>? = null,
        @Json(name = "IsRestricted") val isRestricted: Boolean? = null,
        @Json(name = "SalePageGroup") val salePageGroup: String? = null,
    )
}
