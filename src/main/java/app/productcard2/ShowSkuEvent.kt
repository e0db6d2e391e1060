/*
 * Bundles a sale page with optional regular order info and spec chart data, for delivery through
 * skuLiveData; either optional part may be null.
 */
package app.productcard2

import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SpecChartData

data class ShowSkuEvent(
    val salePage: SalePageWrapper,
    val regularOrderInfo: SalePageRegularOrder?,
    val specChartData: SpecChartData?,
)
