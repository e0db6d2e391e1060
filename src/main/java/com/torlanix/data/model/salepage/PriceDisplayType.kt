package com.torlanix.data.model.salepage

/** How a product card shows its price. */
enum class PriceDisplayType {
    Price,
}
