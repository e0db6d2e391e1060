package com.torlanix.data.model.infomodule

import java.math.BigDecimal

/** A product of an info module's detail list; picture URLs come without a scheme. */
data class InfoModuleCommonDetailDataItemList(
    val salePageId: Int?,
    val title: String?,
    val picUrl: String?,
    val picList: List<String>,
    val price: BigDecimal?,
    val suggestPrice: BigDecimal?,
    val displayTags: List<String>,
    val promotionPriceList: List<String>,
)
