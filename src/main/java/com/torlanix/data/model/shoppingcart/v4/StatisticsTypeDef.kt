package com.torlanix.data.model.shoppingcart.v4

/** A checkout pay type as the cart names it ([value]). */
enum class StatisticsTypeDef(val value: String) {
    PXPay("PXPay"),
    PXPayPlus("PXPayPlus"),
    FreeOfCharge("FreeOfCharge");

    companion object {
        /** The pay type named [value]; null for none or another. */
        @JvmStatic
        fun from(value: String?): StatisticsTypeDef? = entries.firstOrNull { it.value == value }
    }
}
