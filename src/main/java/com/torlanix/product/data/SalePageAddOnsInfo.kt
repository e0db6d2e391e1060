package com.torlanix.product.data

/** The products offered as add-ons to a sale page. */
data class SalePageAddOnsInfo(val products: List<AddOnsProduct> = emptyList())
