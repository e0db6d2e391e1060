package listpresenter

import productdata.ProductDataSource
import recommenddata.RecommendData

/** The category list's sources, and what of its recommendations was fetched. */
class SalePageRepository(
    val productDataSource: ProductDataSource,
    val salePageApi: SalePageApi,
    val salePageDataSource: SalePageDataSource,
) {
    var recommendAFetched = false
    var recommendBFetched = false
    var recommendData = RecommendData()
}
