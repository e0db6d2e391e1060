package com.torlanix.data.model.promotionprice

/** A promotion that changes a product's price, by its title. */
data class PricePromotion(val title: String) {
    companion object {
        fun from(title: String): PricePromotion = PricePromotion(title)
    }
}
