package com.torlanix.module.coupon.ui.history

import android.app.Activity
import app.main.ui.PreferenceStore
import app.rx.RxHelper
import com.torlanix.base.config.AppConfig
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
        val history = TorlaNixApiClient.instance.eCouponService.getMemberECouponHistoryList(AppConfig.getShopId(), PreferenceStore().memberCode)
        disposables.add(
            RxHelper.schedule(history)
                .map { result ->
                    result.data.orEmpty().mapNotNull { item ->
                        item.ECoupon?.let { CouponHistoryItem(it.Name.orEmpty(), item.IsUsed, it.UsingEndDateTime) }
                    }
                }
                .subscribe({ presenter.showHistory(it) }, { presenter.showHistoryError(it) })
        )
    }
}
