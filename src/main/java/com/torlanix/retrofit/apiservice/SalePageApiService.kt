package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.category.CategorySalePageList
import com.torlanix.data.model.notify.NotifySettings
import com.torlanix.data.model.salepage.BackInStockItem
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The web API of sale pages for product cards: a page's info, its live state, its regular order, favourites. */
interface SalePageApiService {
    /** [id] is the sale page id, or a hidden sale page's code. */
    @GET("webapi/SalePage/GetSalePageV2Info")
    suspend fun getSalePageV2Info(
        @Query("shopId") shopId: Int,
        @Query("id") id: String,
        @Query("groupId") groupId: Int,
    ): Response<ApiResult<SalePageV2Info>>

    @GET("webapi/SalePage/GetSalePageRealTimeData")
    suspend fun getSalePageRealTimeData(@Query("salePageId") salePageId: Int): Response<SalePageRealTimeData>

    @GET("webapi/SalePage/GetRegularSalePageSetting")
    suspend fun getRegularSalePageSetting(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: String,
    ): Response<ApiResult<SalePageRegularOrder>>

    /** Adds the sale page to the signed-in member's favourites. */
    @POST("webapi/MemberCollection/AddFavoriteSalePage")
    suspend fun addFavoriteSalePage(@Query("salePageId") salePageId: String, @Query("shopId") shopId: String): ApiResult<Boolean>

    /** Takes the sale page out of the signed-in member's favourites. */
    @POST("webapi/MemberCollection/RemoveFavoriteSalePage")
    suspend fun removeFavoriteSalePage(@Query("salePageId") salePageId: Int, @Query("shopId") shopId: Int): Response<ApiResult<Boolean>>

    /** The signed-in member's back-in-stock alerts. */
    @GET("webapi/BackInStock/GetBackInStockList")
    suspend fun getBackInStockList(@Query("shopId") shopId: Int): ApiResult<List<BackInStockItem>>

    /** A page of a category's sale pages from [startIndex], in [orderBy], with the filter's brands and prices. */
    @GET("webapi/SalePage/GetCategorySalePageList")
    suspend fun getCategorySalePageList(
        @Query("shopId") shopId: Int,
        @Query("categoryId") categoryId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("orderBy") orderBy: String,
        @Query("brandIds") brandIds: String,
        @Query("minPrice") minPrice: String,
        @Query("maxPrice") maxPrice: String,
    ): ApiResult<CategorySalePageList>

    /** The device's notification settings, with the mail address of back-in-stock alerts. */
    @GET("webapi/Notify/GetNotifySettings")
    suspend fun getNotifySettings(@Query("shopId") shopId: Int, @Query("guid") guid: String): ApiResult<NotifySettings>

    /** Sets the mail address that back-in-stock alerts go to. */
    @POST("webapi/Notify/UpdateNotifyEmail")
    suspend fun updateNotifyEmail(@Query("shopId") shopId: Int, @Query("guid") guid: String, @Query("email") email: String): ApiResult<Boolean>

    /** How many back-in-stock alerts the member has. */
    @GET("webapi/BackInStock/GetEmailCount")
    suspend fun getBackInStockEmailCount(@Query("shopId") shopId: Int, @Query("memberCode") memberCode: String): ApiResult<Int>

    /** Mails [email] when the SKU is back in stock. */
    @POST("webapi/BackInStock/AddBackInStockAlert")
    suspend fun addBackInStockAlert(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: Int,
        @Query("skuId") skuId: Int,
        @Query("email") email: String,
    ): ApiResult<Boolean>
}
