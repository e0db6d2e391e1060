package com.torlanix.data.model.salepage

/** One SKU of a sale page (a colour or size) with its stock. */
data class SKUPropertySet(val SaleProductSKUId: Int, val PropertyNameSet: String? = null, val SellingQty: Int = 0)
