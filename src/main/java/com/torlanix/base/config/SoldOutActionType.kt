package com.torlanix.base.config

/** What a sold-out product offers: nothing more (out of stock), or a back-in-stock alert. */
enum class SoldOutActionType(val code: String) {
    OUT_OF_STOCK("NoRestock"),
    BACK_IN_STOCK_ALERT("BackInStockAlert");

    companion object {
        /** A missing or unknown code is plain out of stock. */
        fun from(code: String?): SoldOutActionType =
            entries.firstOrNull { it.code.equals(code, ignoreCase = true) } ?: OUT_OF_STOCK
    }
}
