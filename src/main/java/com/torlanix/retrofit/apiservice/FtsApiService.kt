/*
 * Retrofit suspend endpoints under fts. The three jooii calls take the same four query values and
 * differ only in path and body type. They return the ApiResult directly, so a non-2xx status
 * throws. The config, spec chart and staff board calls return the Response, leaving status checks
 * to the caller. Most results are typed Any, so callers must convert them.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.jooii.I2iRequestBody
import com.torlanix.data.model.jooii.P2iRequestBody
import com.torlanix.data.model.jooii.W2iRequestBody
import com.torlanix.data.model.staffboard.StaffBoardCoordinateRequestBody
import retrofit2.Response
import staffboard.StaffBoardItem
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The search and recommendation (FTS) service. */
interface FtsApiService {
    /**
     * The body is a request object; userId, shopId, recommendKey and channel go in the query.
     */
    @POST("fts/jooii/i2i")
    suspend fun getJooiiRecommendProductsI2i(
        @Query("userId") userId: Int,
        @Query("shopId") shopId: Int,
        @Query("recommendKey") recommendKey: String,
        @Query("channel") channel: String,
        @Body body: I2iRequestBody,
    ): ApiResult<Any>

    /**
     * Same query values as i2i, with a P2iRequestBody.
     */
    @POST("fts/jooii/p2i")
    suspend fun getJooiiRecommendProductsP2i(
        @Query("userId") userId: Int,
        @Query("shopId") shopId: Int,
        @Query("recommendKey") recommendKey: String,
        @Query("channel") channel: String,
        @Body body: P2iRequestBody,
    ): ApiResult<Any>

    /**
     * Same query values as i2i, with a W2iRequestBody.
     */
    @POST("fts/jooii/w2i")
    suspend fun getJooiiRecommendProductsW2i(
        @Query("userId") userId: Int,
        @Query("shopId") shopId: Int,
        @Query("recommendKey") recommendKey: String,
        @Query("channel") channel: String,
        @Body body: W2iRequestBody,
    ): ApiResult<Any>

    /**
     * configName picks which config is returned for the shop and channel.
     */
    @GET("fts/recommendation/config")
    suspend fun getRecommendationConfig(
        @Query("shopId") shopId: Int,
        @Query("configName") configName: String,
        @Query("channel") channel: String,
    ): Response<ApiResult<Any>>

    /**
     * This takes no shopId; it is keyed by product, category, source and locale.
     */
    @GET("fts/specchart")
    suspend fun getSpecChart(
        @Query("productId") productId: Int,
        @Query("categoryId") categoryId: Int,
        @Query("source") source: String,
        @Query("locale") locale: String,
    ): Response<ApiResult<Any>>

    /**
     * The only call here that sends a body without any query values.
     */
    @POST("fts/staffboard/coordinate")
    suspend fun getStaffBoardCoordinate(@Body body: StaffBoardCoordinateRequestBody): Response<ApiResult<Any>>

    /** The staff boards of [brand] (comma-separated names), [count] of them from [start]. */
    @GET("fts/staffboard/list")
    suspend fun getStaffBoardList(
        @Query("brand") brand: String,
        @Query("start") start: Int,
        @Query("count") count: Int,
    ): Response<ApiResult<List<StaffBoardItem>>>
}
