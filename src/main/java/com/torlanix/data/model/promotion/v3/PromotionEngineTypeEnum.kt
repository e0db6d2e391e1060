package com.torlanix.data.model.promotion.v3

/** The promotion engine's kinds that the promotion detail tells apart. */
enum class PromotionEngineTypeEnum {
    DiscountReachPriceWithFreeGift,
    DiscountReachPrice,
}
