/*
 * Carries the combined results of one sale page load as a single value, which SalePageApiCoroutine
 * builds and posts on the view model's finished state.
 */
package com.torlanix.product

import com.torlanix.data.bffmodel.salepage.RelatedCategory
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SalePageAddOnsInfo
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.data.SpecChartViewData
import productinfo.SalePageAdditionalInfo
import productinfo.SalePageHotList
import additionalinfo.ProductGroupResult
import salepagelisting.RelatedBrand
import staffboard.StaffBoardItem

/**
 * Nullable fields stay null when the response lacks that data. relatedCategoryList holds the main
 * category first, when present, then the related categories, and is empty when no category info
 * came back. staffBoardCoordinateItems is empty when that feature is disabled.
 */
data class OnSalePageRequestFinished(
    val salePageWrapper: SalePageWrapper,
    val layoutTemplateTitles: List<String>,
    val salePageHotList: SalePageHotList,
    val staffBoardRelatedWorks: List<StaffBoardItem>,
    val smartTagInfo: SalePageSmartTagData?,
    val salePageReviewPreview: SalePageReviewPreview,
    val additionalInfo: SalePageAdditionalInfo,
    val stockQty: Int,
    val regularOrder: SalePageRegularOrder?,
    val relatedCategoryList: List<RelatedCategory>,
    val relatedBrandList: List<RelatedBrand>,
    val memberCollectionIds: List<String>,
    val salePageListingAdditionalInfo: ProductGroupResult,
    val specChartViewData: SpecChartViewData?,
    val addOnsInfo: SalePageAddOnsInfo,
    val staffBoardCoordinateItems: List<StaffBoardItem>,
)
