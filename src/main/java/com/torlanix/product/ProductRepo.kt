/*
 * Gathers a sale page's data from several backend calls into one SalePageDataResult, and serves
 * the page's later calls for related works, staff board styles and back-in-stock SKUs. Most
 * answers pass through dataOrThrow, which turns missing data or a return code other than API0001
 * into an exception. The real-time data and the regular-order setting are the two exceptions: they
 * fall back to empty or null instead. shopId, api and moshi are getters, read again on each use.
 */
package com.torlanix.product

import additionalinfo.ProductGroupResult
import app.api.ApiServiceLocator
import app.api.GraphQLClients
import app.api.SpecChartCall
import app.api.StaffBoardCoordinateCall
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.StaffBoardSku
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.staffboard.StaffBoardCoordinateRequestBody
import com.torlanix.graphql.api.salePage.Android_salePageListingAdditionalInfoQuery
import com.torlanix.graphql.api.type.SalePageSourceType
import com.torlanix.product.data.AddOnsProduct
import com.torlanix.product.data.BackInStockSku
import com.torlanix.product.data.RelatedWorksAndSmartTag
import com.torlanix.product.data.SalePageAddOnsInfo
import com.torlanix.product.data.SpecChartViewData
import com.torlanix.base.config.SoldOutActionType
import com.squareup.moshi.Types
import staffboard.StaffBoardItem
import java.util.Locale

/** A product page's backend calls; a failed call throws (an answer other than "API0001" too). */
class ProductRepo {
    val dataStore = ProductDataStore()
    private val shopId get() = AppConfig.getShopId()
    private val api get() = ApiServiceLocator.getProductPageApi()
    private val moshi get() = ApiServiceLocator.getMoshi()

    /**
     * Example: returnCode "API0002" with no message throws "No data (API0002)"; API0001 with null
     * data throws "No data (API0001)".
     */
    private fun <T> ApiResult<T>.dataOrThrow(): T =
        data?.takeIf { returnCode == "API0001" } ?: throw IllegalStateException(message ?: "No data ($returnCode)")

    /** [queryString] is the page's id, or a hidden page's code. Also keeps the page's SKUs for the staff board. */
    suspend fun getSalePageData(salePageId: Int, queryString: String): SalePageDataResult {
        // A null body makes the whole chain null and the elvis throws; a body with a failing
        // return code throws inside dataOrThrow.
        val info = ApiServiceLocator.getSalePageV2Info(shopId, queryString, 0).body()?.dataOrThrow()
            ?: throw IllegalStateException("Sale page $queryString not found")
        // This and the later calls use info.salePageId, the resolved numeric id, rather than
        // queryString, which may be a code.
        val realTime = ApiServiceLocator.getSalePageRealTimeApi().getSalePageRealTimeData(info.salePageId).body()
            ?: com.torlanix.data.model.salepage.SalePageRealTimeData.EMPTY
        val regularOrder = ApiServiceLocator.getRegularSalePageApi().getRegularSalePageSetting(shopId, info.salePageId.toString())
            .body()?.takeIf { it.returnCode == "API0001" }?.data
        // Unlike the two calls above, a failing detail call fails the whole load.
        val detail = api.getSalePageDetail(shopId, info.salePageId).dataOrThrow()
        val listing = ProductGroupResult.fromData(
            GraphQLClients.query(Android_salePageListingAdditionalInfoQuery(shopId, queryString, SalePageSourceType.ANDROIDAPP)).data
        )
        // Made only when the listing names a chart; a failing chart call throws and fails the
        // whole load.
        val specChart = listing.specChartData?.let { getSpecChart(it.id, info.shopCategoryId) }
        // Written only after every call above has succeeded.
        AppConfig.getPreferences().staffboardSkuList = info.skuPropertySetList.map { StaffBoardSku(it.SaleProductSKUId.toLong()) }
        // The arguments are positional and must follow SalePageDataResult's constructor order.
        return SalePageDataResult(
            info, realTime, detail.layoutTemplateTitles, detail.hotList, detail.reviewPreview, detail.additionalInfo,
            detail.stockQty, regularOrder, detail.relatedCategoryInfo, detail.relatedBrands, listing, specChart,
            SalePageAddOnsInfo(detail.addOns.map {
                // The suggested price is shown only when it is above the price, compared by
                // BigDecimal compareTo: 100.00 against 100 gives false.
                AddOnsProduct(it.salePageId, it.title, it.picUrl, it.price, it.suggestPrice, it.suggestPrice > it.price,
                    it.isSoldOut, SoldOutActionType.OUT_OF_STOCK)
            }),
        )
    }

    /** The size chart [id] from the FTS service: its title and rows. */
    private suspend fun getSpecChart(id: Int, categoryId: Int): SpecChartViewData? {
        // The device locale's language tag, such as en-US, goes with the request.
        val data = SpecChartCall(id, categoryId, Locale.getDefault().toLanguageTag()).execute().dataOrThrow()
        return moshi.adapter(SpecChartViewData::class.java).fromJsonValue(data)
    }

    /** [isRestrictedShown]: restricted pages may be listed; [isShowShareProfit]: works show the staff's share of profit. */
    suspend fun getRelatedWorksAndSmartTag(
        salePageId: Int, queryString: String, isRestrictedShown: Boolean, isShowShareProfit: Boolean,
    ): RelatedWorksAndSmartTag = api.getRelatedWorksAndSmartTag(shopId, salePageId, isRestrictedShown, isShowShareProfit).dataOrThrow()

    suspend fun getStaffBoardCoordinateItems(body: StaffBoardCoordinateRequestBody): List<StaffBoardItem> {
        val data = StaffBoardCoordinateCall(body).execute().dataOrThrow()
        val type = Types.newParameterizedType(List::class.java, StaffBoardItem::class.java)
        // A null decode becomes an empty list.
        return moshi.adapter<List<StaffBoardItem>>(type).fromJsonValue(data).orEmpty()
    }

    suspend fun getBackInStockSkuList(productCode: String, skuId: String): List<BackInStockSku?> =
        api.getBackInStockSkuList(shopId, productCode, skuId).dataOrThrow()
}
