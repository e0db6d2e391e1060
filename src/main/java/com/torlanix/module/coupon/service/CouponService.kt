package com.torlanix.module.coupon.service

import app.coupon.api.CouponApi
import app.coupon.model.Coupon
import app.coupon.wiring.CouponListMapper
import app.coupon.wiring.ECouponStatusRepository
import app.main.ui.PreferenceStore
import app.rx.RxHelper
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Single
import wiring.SelectPayTypeFunction
import java.util.Date

/** The coupon tabs' lists: the shop's coupons and the member's coupons. */
class CouponService(
    val couponHelper: CouponHelper,
    val api: CouponApi,
    val payType: SelectPayTypeFunction,
    val shopId: Int,
    val preferences: PreferenceStore,
) {
    /** The shop's coupons of [tag], each as the member stands to it. */
    fun getCouponList(tag: String): Single<List<Coupon>> =
        RxHelper.schedule(TorlaNixApiClient.instance.eCouponService.getECouponList(shopId, tag))
            .doOnError(api.errorHandler)
            .map(CouponListMapper(ShopCouponList()))
            .singleOrError()

    /** The coupons the member holds and can still use, newest first. */
    @Suppress("UNCHECKED_CAST")
    fun getMemberCoupons(): Single<List<Coupon>> =
        (ECouponStatusRepository(payType.domain).getStatusList(null, shopId.toLong(), 0, "date", 0) as io.reactivex.Flowable<ApiResult<ECouponStatusList>>)
            .map { result -> toCoupons(result.data?.List.orEmpty()) }
            .singleOrError()

    /** The shop's coupons as none of them collected yet. */
    private inner class ShopCouponList : CouponListFunction {
        override fun invoke(result: ApiResult<List<ECouponDetail>>): List<Coupon> =
            result.data.orEmpty().map { couponHelper.toCoupon(it, null, Date(), FROM, null, null, emptyList()) }
    }

    private fun toCoupons(items: List<ECouponMemberECouponStatusList>): List<Coupon> =
        items.mapNotNull { item -> item.ECoupon?.let { couponHelper.toCoupon(it, item, Date(), FROM, null, null, emptyList()) } }

    private companion object {
        const val FROM = "arg_from_coupon_list"
    }
}
