/*
 * Forwards shop-coupon calls to api2Service and maps each result with ApiResponseMapper;
 * api2Service must be set before either method runs.
 */
package app.api

import app.network.ApiResponseMapper
import androidx.compose.runtime.internal.StabilityInferred

import com.torlanix.retrofit.apiservice.Api2Service

/**
 * O2O shop coupon endpoints served via [Api2Service].
 */
@StabilityInferred(parameters = 0)
object O2OApiClient {
    lateinit var api2Service: Api2Service

    suspend fun getShopCouponDetail(couponId: Long) =
        ApiResponseMapper.map(api2Service.getShopCouponDetail(couponId))

    /**
     * Nullable coordinates go to useShopCoupon exactly as given.
     */
    suspend fun verifyShopCoupon(couponId: Long, latitude: Double?, longitude: Double?) =
        ApiResponseMapper.map(api2Service.useShopCoupon(couponId, latitude, longitude))
}
