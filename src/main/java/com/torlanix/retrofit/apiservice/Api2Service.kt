/*
 * Retrofit endpoints under api2. The two coupon calls are suspend functions returning the raw
 * Response, so callers see the HTTP status. The loyalty points call is an Rx Flowable of the
 * result.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ApiResult
import io.reactivex.Flowable
import java.math.BigDecimal
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The O2O shop coupon and loyalty endpoints of the second-generation API. */
interface Api2Service {
    @GET("api2/ShopCoupon/GetDetail")
    suspend fun getShopCouponDetail(@Query("couponId") couponId: Long): Response<ApiResult<Any>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a missing location sends no
     * latitude or longitude.
     */
    @POST("api2/ShopCoupon/Use")
    suspend fun useShopCoupon(
        @Query("couponId") couponId: Long,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
    ): Response<ApiResult<Any>>

    @GET("api2/Loyalty/GetLoyaltyPoints")
    fun getLoyaltyPoints(@Query("shopId") shopId: Int, @Query("memberCardCode") memberCardCode: String?): Flowable<ApiResult<BigDecimal>>
}
