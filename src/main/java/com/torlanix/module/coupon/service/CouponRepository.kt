package com.torlanix.module.coupon.service

import app.coupon.api.CouponApi
import app.coupon.model.Coupon
import app.coupon.wiring.ECouponStatusRepository
import app.coupon.wiring.MemberECouponStatusListMapper
import app.main.ui.PreferenceStore
import app.rx.RxHelper
import com.torlanix.base.config.CouponScope
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.base.config.DiscountType
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date

/** The coupon calls of one shop for the signed-in member. */
class CouponRepository(
    val couponHelper: CouponHelper,
    val api: CouponApi,
    val statusRepository: ECouponStatusRepository,
    val shopId: Int,
    val preferences: PreferenceStore,
) {
    /** Where a collect comes from, as the web API names it. */
    val sourceType: String = "AndroidApp"

    /** The coupon; one that doesn't exist fails with EMPTY, a refusal with its MESSAGE. */
    fun getECouponDetail(couponId: Long, storeId: Long): Single<ECouponDetail> =
        RxHelper.schedule(TorlaNixApiClient.instance.eCouponService.getECouponDetail(shopId, couponId, storeId))
            .doOnError(api.errorHandler)
            .map { result: ApiResult<ECouponDetail> ->
                when {
                    result.returnCode != "API0001" -> throw GetCouponDetailException(GetCouponDetailException.Type.MESSAGE, result.message)
                    else -> result.data ?: throw GetCouponDetailException(GetCouponDetailException.Type.EMPTY, result.message)
                }
            }
            .singleOrError()

    /** The member's state of the coupon; nobody signed in gets a coupon not collected. */
    fun getECouponStatus(couponId: Long, storeId: Long, scope: CouponScope): Single<ECouponMemberECouponStatusList> =
        RxHelper.schedule(TorlaNixApiClient.instance.eCouponService.getMemberECouponStatus(shopId, couponId, api.memberKey, scope.name))
            .doOnError(api.errorHandler)
            .map(MemberECouponStatusListMapper(MemberStatus(couponId)))
            .singleOrError()

    /** The member's state of the coupon for a collect or status of [type]. */
    fun getMemberECouponStatusList(couponId: Long, storeId: Long, type: DiscountType): Single<ECouponMemberECouponStatusList> =
        getECouponStatus(couponId, storeId, CouponScope.All)

    /** Collects the coupon for the signed-in member (this device); emits the web API's message, "" without one. */
    fun requestCollect(couponId: Long, isFirstDownload: Boolean, type: DiscountType): Flowable<String> =
        RxHelper.schedule(TorlaNixApiClient.instance.eCouponService.setMemberECouponByECouponId(couponId, preferences.guid, sourceType, CouponScope.All.name))
            .doOnError(api.errorHandler)
            .map { MemberCouponSetupMapping(it).message.orEmpty() }

    /** The shop's coupons that are exchanged for points, as the point exchange list shows them. */
    fun getPointExchangeCoupons(): Single<List<Coupon>> =
        RxHelper.schedule(TorlaNixApiClient.instance.eCouponService.getECouponList(shopId, "point"))
            .doOnError(api.errorHandler)
            .map { result -> result.data.orEmpty().map { couponHelper.toCoupon(it, null, Date(), "arg_from_point_exchange", null, null, emptyList()) } }
            .singleOrError()

    /** Reads the member's state of a coupon from the web API's answer. */
    interface StatusListFunction : (ApiResult<ECouponMemberECouponStatusList>) -> ECouponMemberECouponStatusList

    /** The member's state of coupon [couponId]; without one, the coupon is not collected. */
    private class MemberStatus(val couponId: Long) : StatusListFunction {
        override fun invoke(result: ApiResult<ECouponMemberECouponStatusList>): ECouponMemberECouponStatusList =
            result.data ?: ECouponMemberECouponStatusList(ECouponId = couponId)
    }

    companion object {
        /** The last page of the member's coupon states that was read. */
        @JvmField
        var statusList: ECouponStatusList? = null
    }
}
