/*
 * Takes the member's coupons or the shop's coupons of the given tag from the passed service and
 * forwards the result or the error to callbacks. The subscription goes into the caller's
 * disposables.
 */
package com.torlanix.module.coupon.ui.list

import android.app.Activity
import app.coupon.model.Coupon
import app.coupon.wiring.SessionCallback
import com.torlanix.module.coupon.service.CouponHelper
import com.torlanix.module.coupon.service.CouponService
import rxutil.DisposableHelper

/** Loads a coupon tab's list (the shop's coupons or the member's) and hands it to [callbacks]. */
class ListViewModel(
    val activity: Activity,
    val sessionCallback: SessionCallback,
    val couponHelper: CouponHelper,
    val callbacks: ListCallbacks,
) {
    interface ListCallbacks {
        fun onCoupons(coupons: List<Coupon>)

        fun onCouponsFailed(error: Throwable)
    }

    fun load(service: CouponService, mine: Boolean, tag: String, disposables: DisposableHelper) {
        // The session callback is given the member code before the list request is built.
        sessionCallback.setMemberId(service.preferences.memberCode)
        val list = if (mine) service.getMemberCoupons() else service.getCouponList(tag)
        disposables.add(list.subscribe({ callbacks.onCoupons(it) }, { callbacks.onCouponsFailed(it) }))
    }
}
