package com.facebook

import android.view.View
import com.torlanix.module.coupon.ui.product.CouponProductFragment

/** The app's own class under a shrunk name: kind 2 is the coupon product list's reload button. */
class e_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                val fragment = target as CouponProductFragment
                fragment.hideErrorView()
                fragment.presenter.loadCoupon(false)
            }
        }
    }
}
