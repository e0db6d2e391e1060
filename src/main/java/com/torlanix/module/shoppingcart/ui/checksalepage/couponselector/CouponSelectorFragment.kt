package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import androidx.fragment.app.Fragment
import shoppingcart.ShoppingCartManager

/** The checkout's coupon selector: the coupons to choose from, saved to the cart on confirm. */
class CouponSelectorFragment : Fragment() {
    val viewModel = CouponSelectorViewModel(CouponSelectorPresenter(ShoppingCartManager()))
}
