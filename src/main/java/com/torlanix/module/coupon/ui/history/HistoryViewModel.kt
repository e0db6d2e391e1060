/*
 * Fetches the member's coupon history for the configured shop, turns the answer into rows, and
 * passes either the list or the error to the presenter. The subscription is added to the caller's
 * disposables, so disposing them ends it. Scheduling is left to RxHelper.schedule.
 */
package com.torlanix.module.coupon.ui.history

import android.app.Activity
import app.main.ui.PreferenceStore
import app.coupon.wiring.ArrayListFunction
import app.coupon.wiring.ArrayListMapper
import app.rx.RxHelper
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.retrofit.TorlaNixApiClient
import couponmodel.CouponHistoryItem
import rxutil.DisposableHelper

/** Loads the member's used and expired coupons for the history tab and hands them to [presenter]. */
class HistoryViewModel(val activity: Activity, val presenter: HistoryPresenter) {
    interface HistoryPresenter {
        fun showHistory(items: List<CouponHistoryItem>)

        fun showHistoryError(error: Throwable)
    }

    fun load(disposables: DisposableHelper) {
        // The shop id comes from the app config, and the member code from a new PreferenceStore on
        // each load.
        val history = TorlaNixApiClient.instance.eCouponService.getMemberECouponHistoryList(AppConfig.getShopId(), PreferenceStore().memberCode)
        disposables.add(
            RxHelper.schedule(history)
                .map(ArrayListMapper(HistoryRows))
                .subscribe({ presenter.showHistory(it) }, { presenter.showHistoryError(it) })
        )
    }

    /** One row for each used or expired coupon of the answer. */
    object HistoryRows : ArrayListFunction {
        /**
         * Entries without an ECoupon are dropped, and a null data list yields an empty list. For
         * example, three entries where one lacks its ECoupon give two rows. A missing name becomes
         * an empty string.
         */
        override fun invoke(result: ApiResult<List<ECouponMemberECouponStatusList>>): ArrayList<CouponHistoryItem> =
            result.data.orEmpty().mapNotNullTo(ArrayList()) { item ->
                item.ECoupon?.let { CouponHistoryItem(it.Name.orEmpty(), item.IsUsed, it.UsingEndDateTime) }
            }
    }
}
