package com.torlanix.data.model.brand

/** The O2O brand of the shop's home: its name and, where the brand keeps its own member points, where to ask for them. */
data class CustomizeBrandData(
    val Name: String? = null,
    val OuterUserPoint: OuterUserPoint? = null,
)
