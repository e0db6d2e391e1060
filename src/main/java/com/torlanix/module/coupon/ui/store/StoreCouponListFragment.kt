package com.torlanix.module.coupon.ui.store

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import welvonix.WelvoNixViewModel

/**
 * The store's coupons, a page of the coupon screen (WelvoNixFragment): its [mainViewModel] is that
 * screen's, whose state picks the tab shown.
 */
class StoreCouponListFragment : Fragment() {
    val mainViewModel: WelvoNixViewModel by viewModels({ requireParentFragment() })
}
