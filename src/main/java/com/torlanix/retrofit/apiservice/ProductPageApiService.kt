package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.product.data.BackInStockSku
import com.torlanix.product.data.RelatedWorksAndSmartTag
import com.torlanix.product.data.SalePageDetail
import retrofit2.http.GET
import retrofit2.http.Query

/** The web API of a product page: its detail, its staff board works and smart tags, the member's back-in-stock SKUs. */
interface ProductPageApiService {
    @GET("webapi/SalePage/GetSalePageDetail")
    suspend fun getSalePageDetail(@Query("shopId") shopId: Int, @Query("salePageId") salePageId: Int): ApiResult<SalePageDetail>

    @GET("webapi/SalePage/GetRelatedWorksAndSmartTag")
    suspend fun getRelatedWorksAndSmartTag(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: Int,
        @Query("isRestrictedShown") isRestrictedShown: Boolean,
        @Query("isShowShareProfit") isShowShareProfit: Boolean,
    ): ApiResult<RelatedWorksAndSmartTag>

    /** The SKUs of the sale page [salePageCode] that the signed-in member asked to be told of when back in stock. */
    @GET("webapi/BackInStock/GetBackInStockSkuList")
    suspend fun getBackInStockSkuList(
        @Query("shopId") shopId: Int,
        @Query("salePageCode") salePageCode: String,
        @Query("skuId") skuId: String,
    ): ApiResult<List<BackInStockSku?>>
}
