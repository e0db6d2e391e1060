package com.torlanix.base.utils

import java.io.Serializable

/** A filter a link into a category list starts it with: a price range, a brand, a shipping method, on sale only. */
data class SalePageProductFilterArgument(
    val minPrice: String = "",
    val maxPrice: String = "",
    val brandId: String = "",
    val shippingMethodId: String = "",
    val sale: Boolean = false,
) : Serializable
