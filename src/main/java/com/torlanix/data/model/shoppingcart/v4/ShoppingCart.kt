package com.torlanix.data.model.shoppingcart.v4

import java.math.BigDecimal

/** The cart as the checkout reads it. */
data class ShoppingCart(val shoppingCartData: ShoppingCartData?)

/** The cart's sale page groups (regular and gift e-coupon), its checkout pay types and the one picked. */
data class ShoppingCartData(
    val checkoutType: CheckoutType?,
    val salePageGroupList: List<Any>?,
    val salePageGiftECouponGroupList: List<Any>?,
    val selectedCheckoutPayTypeGroup: DisplayPayType? = null,
)

data class CheckoutType(val displayPayTypeList: List<DisplayPayType>?)

/** A pay type the checkout lists; [statisticsTypeDef] is a [StatisticsTypeDef] value. */
data class DisplayPayType(val statisticsTypeDef: String?, val displayName: String? = null)

/** A delivery type of the checkout and its freight fee. */
data class DeliveryType(val id: Long, var isSelected: Boolean, val totalFee: BigDecimal)
