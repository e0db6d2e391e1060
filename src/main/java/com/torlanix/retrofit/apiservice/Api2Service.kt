package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ApiResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The O2O shop coupon endpoints of the second-generation API. */
interface Api2Service {
    @GET("api2/ShopCoupon/GetDetail")
    suspend fun getShopCouponDetail(@Query("couponId") couponId: Long): Response<ApiResult<Any>>

    @POST("api2/ShopCoupon/Use")
    suspend fun useShopCoupon(
        @Query("couponId") couponId: Long,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
    ): Response<ApiResult<Any>>
}
