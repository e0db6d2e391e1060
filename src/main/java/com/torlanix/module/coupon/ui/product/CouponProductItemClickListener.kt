package com.torlanix.module.coupon.ui.product

import app.product.CouponItemData
import navigation.EcouponNavigator

/** A tap on a product of the coupon's list opens its sale page. */
class CouponProductItemClickListener(private val fragment: CouponProductFragment) {
    fun onProductClick(item: CouponItemData) {
        EcouponNavigator.create(item.id).navigate(fragment.activity, null)
    }
}
