/*
 * Loads everything a sale page needs, one request after another, through the view model's
 * repository: the main sale page data, related works and smart tags, optional staff board
 * coordinate items, and member collection ids. The results are packed into one
 * OnSalePageRequestFinished and posted on the view model, after which recommendations are fetched.
 * Any failure other than cancellation is reported and posted as OnSalePageRequestFailed instead.
 */
package com.torlanix.product

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.staffboard.Query
import com.torlanix.data.model.staffboard.StaffBoardCoordinateRequestBody
import app.util.CrashLogger
import reporting.ErrorReporter
import app.membercollection.MemberCollectionRepo
import staffboard.StaffBoardItem
import kotlin.coroutines.cancellation.CancellationException

class SalePageApiCoroutine(
    private val logErrors: Boolean,
    private val viewModel: ProductPageViewModel,
    private val salePageId: Int,
    private val queryString: String
){
    suspend operator fun invoke() {
        val productRepo = viewModel.productRepo
        try {
            productRepo.dataStore.cache.clear()
            val salePageDataResult = productRepo.getSalePageData(salePageId, queryString)
            // Uses the sale page id returned in the first result rather than the constructor's
            // salePageId, with flags read from app preferences.
            val staffBoardResult = productRepo.getRelatedWorksAndSmartTag(salePageDataResult.salePageV2Info.salePageId, queryString, AppConfig.getPreferences().prefFlag, AppConfig.getPreferences().isShowSPCShareProfit())

            val staffBoardCoordinateItems = if (viewModel.isStaffBoardCoordinateEnabled()) {
                val sku = AppConfig.getPreferences().staffboardSkuList.firstOrNull()?.skuId
                // Takes the first stored staff board SKU. If that list is empty, the !! throws,
                // the catch below handles it, and the whole load ends in the failed state.
                productRepo.getStaffBoardCoordinateItems(StaffBoardCoordinateRequestBody(query = Query(vendorSalePageId = queryString, skuId = sku!!)))
            } else {
                emptyList<StaffBoardItem>()
            }
            val memberCollectionIds = MemberCollectionRepo().fetchMemberCollectionIds()
            // Replaces the data store's ids in place, clearing then adding, so the shared list
            // holds only this fetch's ids.
            productRepo.dataStore.memberCollectionIds.run {
                clear()
                addAll(memberCollectionIds)
            }
            viewModel._onSalePageRequestFinished.value =
                OnSalePageRequestFinished(
                    SalePageWrapper(
                        salePageDataResult.salePageV2Info,
                        salePageDataResult.realTimeData
                    ),
                    salePageDataResult.layoutTemplateTitles,
                    salePageDataResult.salePageHotList,
                    staffBoardResult.staffBoardRelatedWorks,
                    staffBoardResult.smartTagInfo,
                    salePageDataResult.salePageReviewPreview,
                    salePageDataResult.additionalInfo,
                    salePageDataResult.stockQty,
                    salePageDataResult.regularOrder,
                    salePageDataResult.relatedCategoryInfo?.let {
                        // listOfNotNull drops a null main category, so a page with only related
                        // categories still gets a list.
                        listOfNotNull(
                            salePageDataResult.relatedCategoryInfo.category
                        ) + salePageDataResult.relatedCategoryInfo.relatedCategories
                    } ?: listOf(),
                    salePageDataResult.relatedBrandList,
                    memberCollectionIds,
                    salePageDataResult.salePageListingAdditionalInfo,
                    salePageDataResult.specChartViewData,
                    salePageDataResult.addOnsInfo,
                    staffBoardCoordinateItems
                )
            // Called after the finished state is set. An exception thrown here is still caught
            // below and also sets the failed state.
            viewModel.fetchRecommendationProducts(salePageDataResult)
        } catch (t: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of being treated as a failed
            // load.
            if (t is CancellationException) throw t
            if (logErrors) {
                ErrorReporter.report(t)
            }
            // Recorded with the crash logger whatever logErrors is, unlike the ErrorReporter call
            // above.
            CrashLogger.instance.recordException(t)
            viewModel._fetchSalePageInfoFailed.value = OnSalePageRequestFailed(t.message)
        }
    }
}
