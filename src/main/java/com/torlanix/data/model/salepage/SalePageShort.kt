package com.torlanix.data.model.salepage

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/** A sale page in short, as the web API lists it. */
data class SalePageShort(
    val SalePageId: Int,
    val Title: String?,
    val PicUrl: String,
    val PicList: List<String>?,
    val IsSoldOut: Boolean,
    val SellingStartDateTime: TorlanixDate?,
    val SuggestPrice: BigDecimal?,
    val Price: BigDecimal?,
    val SoldOutActionType: String?,
    val priceDisplayType: PriceDisplayType?,
    val pairsPrice: BigDecimal?,
    val pairsPoints: Int,
    val displayTags: List<DisplayTagGroup>?,
    val promotionPriceList: List<String>?,
    val isRestricted: Boolean,
    val listingStartDateTime: TorlanixDate?,
    val isShowSellingStartDateTime: Boolean,
    val enableIsComingSoon: Boolean,
)
