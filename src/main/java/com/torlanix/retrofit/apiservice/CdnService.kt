/*
 * Retrofit GET endpoints under cdn, all keyed by shopId. Most return the Response, so the HTTP
 * status stays visible. getCmsSalePage and getMemberCollectionIds return the body directly, so
 * Retrofit throws HttpException on a non-2xx status.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.salepage.CmsSalePage
import com.torlanix.data.model.storestock.StoreStockData
import com.torlanix.data.model.storestock.StoreStockDescription
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The shop's CDN API: cached, read-only settings and lists. */
interface CdnService {
    @GET("cdn/ECoupon/GetNewCouponCenterSwitch")
    suspend fun getNewCouponCenterSwitch(@Query("shopId") shopId: Int): Response<ApiResult<Boolean>>

    /**
     * Unlike the area and city lookups, this one takes only the SKU.
     */
    @GET("cdn/StoreStock/GetOverseaStoreStock")
    suspend fun getOverseaStoreStock(@Query("shopId") shopId: Int, @Query("skuId") skuId: Long): Response<ApiResult<StoreStockData>>

    /**
     * The area and city lookups differ only in path and in the third query key.
     */
    @GET("cdn/StoreStock/GetStoreStockByArea")
    suspend fun getStoreStockByArea(
        @Query("shopId") shopId: Int,
        @Query("skuId") skuId: Long,
        @Query("areaId") areaId: Int,
    ): Response<ApiResult<StoreStockData>>

    @GET("cdn/StoreStock/GetStoreStockByCity")
    suspend fun getStoreStockByCity(
        @Query("shopId") shopId: Int,
        @Query("skuId") skuId: Long,
        @Query("cityId") cityId: Int,
    ): Response<ApiResult<StoreStockData>>

    @GET("cdn/StoreStock/GetStoreStockDescription")
    suspend fun getStoreStockDescription(@Query("shopId") shopId: Int): Response<ApiResult<StoreStockDescription>>

    /**
     * The isV2 flag is passed through as a query value.
     */
    @GET("cdn/SalePage/GetCmsSalePage")
    suspend fun getCmsSalePage(@Query("shopId") shopId: Int, @Query("code") code: String, @Query("isV2") isV2: Boolean): CmsSalePage

    /**
     * The member code goes in the query string.
     */
    @GET("cdn/MemberCollection/GetMemberCollectionIds")
    suspend fun getMemberCollectionIds(@Query("shopId") shopId: Int, @Query("memberCode") memberCode: String): ApiResult<List<String>>
}
