package com.torlanix.base.router.args.brands

/** The route to a brand's sale pages: the brand, and the category and order the list starts with. */
class BrandSalePageArg(
    val brandId: String,
    val categoryId: Int?,
    val orderType: String?,
)
