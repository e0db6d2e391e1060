package com.torlanix.product

import additionalinfo.ProductGroupResult
import com.torlanix.data.bffmodel.salepage.RelatedCategoryInfo
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.product.data.SalePageAddOnsInfo
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.data.SpecChartViewData
import productinfo.SalePageAdditionalInfo
import productinfo.SalePageHotList
import salepagelisting.RelatedBrand

/** One sale page's data as ProductRepo.getSalePageData gathers it. */
class SalePageDataResult(
    val salePageV2Info: SalePageV2Info,
    val realTimeData: SalePageRealTimeData,
    val layoutTemplateTitles: List<String>,
    val salePageHotList: SalePageHotList,
    val salePageReviewPreview: SalePageReviewPreview,
    val additionalInfo: SalePageAdditionalInfo,
    val stockQty: Int,
    val regularOrder: SalePageRegularOrder?,
    val relatedCategoryInfo: RelatedCategoryInfo?,
    val relatedBrandList: List<RelatedBrand>,
    val salePageListingAdditionalInfo: ProductGroupResult,
    val specChartViewData: SpecChartViewData?,
    val addOnsInfo: SalePageAddOnsInfo,
)
