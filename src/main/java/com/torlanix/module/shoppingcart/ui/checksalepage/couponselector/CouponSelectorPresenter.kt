package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import shoppingcart.ShoppingCartManager

/** The coupon selector's link to the shopping cart it chooses coupons for. */
class CouponSelectorPresenter(private val cartManager: ShoppingCartManager) {
    fun cartManager(): ShoppingCartManager = cartManager
}
