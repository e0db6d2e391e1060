package com.torlanix.data.model.ecoupon

/** How a shipping coupon takes off the shipping fee, by the web API's discount type name. */
enum class ShippingCouponDiscountType {
    FreeShipping,
    FreeShippingByPercent,
    ;

    companion object {
        @JvmStatic
        fun from(value: String?): ShippingCouponDiscountType? = values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
