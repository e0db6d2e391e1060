package com.torlanix.data.model.brivanor

/** The discount kind of the LINE joining reward coupon, by its code. */
enum class LineDiscountTypeDef(val code: Int) {
    Unknown(0),
    ByPrice(1),
    ByPercent(2),
    Gift(3),
    FreeShippingByPrice(4),
    FreeShippingByPercent(5),
    FreeShipping(6);

    companion object {
        fun from(code: Int): LineDiscountTypeDef = entries.firstOrNull { it.code == code } ?: Unknown
    }
}
