package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coupon.CouponWrapper

/** The coupon selector's rows and its presenter. */
class CouponSelectorViewModel(val presenter: CouponSelectorPresenter) : ViewModel() {
    val couponWrappers = MutableLiveData<List<CouponWrapper>>()
}
