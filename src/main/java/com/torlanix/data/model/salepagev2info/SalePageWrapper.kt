/*
 * Combines the static GetSalePageV2Info data with the live state behind one set of read-only
 * getters. Each getter reads the wrapped objects on every call, so nothing is cached. Only
 * statusDef looks at realTimeData. The secondary constructor calls requireNotNull, so it throws
 * IllegalArgumentException when the result carries no data.
 */
package com.torlanix.data.model.salepagev2info

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageImage
import com.torlanix.data.model.salepage.SalePageRealTimeData
import java.math.BigDecimal

/** A sale page's info with its live state; the live status, where one came, wins over the info's. */
class SalePageWrapper(
    val salePageInfo: SalePageV2Info,
    val realTimeData: SalePageRealTimeData,
) {
    /** The info of a GetSalePageV2Info answer, without live state yet. */
    constructor(result: ApiResult<SalePageV2Info>) : this(requireNotNull(result.data), SalePageRealTimeData.EMPTY)

    val salePageId: Int get() = salePageInfo.salePageId
    val title: String get() = salePageInfo.title
    /**
     * BigDecimal.valueOf goes through Double.toString, so a price of 19.9 gives 19.9 rather than
     * the long binary expansion that new BigDecimal(19.9) would give.
     */
    val price: BigDecimal get() = BigDecimal.valueOf(salePageInfo.price)
    /**
     * For example, a live status of null with the info's "Normal" gives "Normal". Any non-null
     * live status replaces the info's status.
     */
    val statusDef: String get() = realTimeData.statusDef ?: salePageInfo.statusDef
    val soldOutActionType: String? get() = salePageInfo.soldOutActionType
    val isPointsPayProduct: Boolean get() = salePageInfo.isPointsPayProduct
    val isShareToBuy: Boolean get() = salePageInfo.isShareToBuy
    val majorList: List<String> get() = salePageInfo.majorList
    val skuPropertySetList: List<SKUPropertySet> get() = salePageInfo.skuPropertySetList
    val mainImageList: List<SalePageImage> get() = salePageInfo.mainImageList
    val shopCategoryId: Int get() = salePageInfo.shopCategoryId
    val shopCategoryText: String get() = salePageInfo.shopCategoryText

    fun hasSKU(): Boolean = salePageInfo.hasSku

    companion object {
        /**
         * Holds all-default info with EMPTY live data: id 0, an empty title, price 0, status
         * "Normal" and no SKU.
         */
        @JvmField
        val EMPTY = SalePageWrapper(SalePageV2Info(), SalePageRealTimeData.EMPTY)
    }
}
