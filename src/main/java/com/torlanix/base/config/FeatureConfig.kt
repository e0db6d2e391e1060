package com.torlanix.base.config

/** The shop's feature switches (the names listed in the `shop.features` setting). */
class FeatureConfig(private val features: List<String>) {

    private fun has(name: String) = features.any { it.equals(name, ignoreCase = true) }

    val backInStockEnabled: Boolean
        get() = has("BackInStock")

    /** Custom coupons may carry a normal coupon. */
    fun isEnabled(): Boolean = has("NormalCoupon")
}
