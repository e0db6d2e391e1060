package com.torlanix.product.data

import com.torlanix.base.config.SoldOutActionType
import java.math.BigDecimal

/** A product offered as an add-on to another. */
data class AddOnsProduct(
    val salePageId: Int,
    val title: String,
    val picUrl: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val showSuggestPrice: Boolean,
    val isSoldOut: Boolean,
    val soldOutActionType: SoldOutActionType,
)
