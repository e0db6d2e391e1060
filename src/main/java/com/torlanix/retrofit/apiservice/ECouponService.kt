package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponProductList
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.ExchangeResultData
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.data.model.ecoupon.NormalCouponData
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The web API's coupon endpoints: a coupon, the member's state of it, collecting, exchanging and refunding. */
interface ECouponService {
    @GET("webapi/ECoupon/GetECouponDetail")
    fun getECouponDetail(
        @Query("shopId") shopId: Int,
        @Query("eCouponId") eCouponId: Long,
        @Query("storeId") storeId: Long,
    ): Flowable<ApiResult<ECouponDetail>>

    @GET("webapi/ECoupon/GetMemberECouponStatus")
    fun getMemberECouponStatus(
        @Query("shopId") shopId: Int,
        @Query("eCouponId") eCouponId: Long,
        @Query("memberKey") memberKey: String,
        @Query("scope") scope: String,
    ): Flowable<ApiResult<ECouponMemberECouponStatusList>>

    @POST("webapi/ECoupon/SetMemberECouponByECouponId")
    fun setMemberECouponByECouponId(
        @Query("eCouponId") eCouponId: Long,
        @Query("guid") guid: String,
        @Query("source") sourceType: String,
        @Query("scope") scope: String,
    ): Flowable<ApiResult<MemberCouponSetupReturnData>>

    @POST("webapi/ECoupon/RefundECouponExchangePoint")
    fun refundECouponExchangePoint(
        @Query("shopId") shopId: Int,
        @Query("memberECouponId") memberCouponId: Long,
        @Query("memberKey") memberKey: String,
    ): Flowable<ApiResult<Any>>

    @POST("webapi/ECoupon/ExchangePointCoupon")
    fun exchangePointCoupon(
        @Query("shopId") shopId: Int,
        @Query("eCouponId") exchangeCouponId: Long,
        @Query("memberKey") memberKey: String,
        @Query("storeId") storeId: Int?,
        @Query("outerLocationCode") outerLocationCode: String?,
        @Query("locationName") locationName: String?,
        @Query("type") type: String,
    ): Flowable<ApiResult<ExchangeResultData>>

    @GET("webapi/ECoupon/GetNormalCoupon")
    fun getNormalCoupon(
        @Query("eCouponId") eCouponId: Long,
        @Query("memberKey") memberKey: String,
    ): Flowable<ApiResult<NormalCouponData>>

    @GET("webapi/ECoupon/GetECouponList")
    fun getECouponList(@Query("shopId") shopId: Int, @Query("tag") tag: String): Flowable<ApiResult<List<ECouponDetail>>>

    @GET("webapi/ECoupon/GetMemberECouponHistoryList")
    fun getMemberECouponHistoryList(@Query("shopId") shopId: Int, @Query("memberKey") memberKey: String): Flowable<ApiResult<List<ECouponMemberECouponStatusList>>>

    @GET("webapi/ECoupon/GetECouponProductCategoryList")
    fun getECouponProductCategoryList(
        @Query("shopId") shopId: Int,
        @Query("eCouponId") eCouponId: Long,
        @Query("region") region: String,
    ): Flowable<ApiResult<List<Category>>>

    @GET("webapi/ECoupon/GetECouponProductList")
    fun getECouponProductList(
        @Query("shopId") shopId: Int,
        @Query("eCouponId") eCouponId: Long,
        @Query("categoryId") categoryId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("region") region: String,
    ): Flowable<ApiResult<ECouponProductList>>
}
