package searchstate

import app.salepage.list.SearchOrder

/** The options of a product search beside its keyword: order, price range, exclusions, stock and tags. */
class SearchParams {
    var order: SearchOrder? = null
    var sort: String? = null
    var lowestPrice: String? = null
    var highestPrice: String? = null
    val priceParser: Lazy<PriceParser> = lazy { PriceParser() }
    var exceptSalePageIds: List<Int> = emptyList()
    var exceptShopCategoryIds: List<Int> = emptyList()
    var selectedTags: List<SelectedTag> = emptyList()
    var stockStatus: String? = null
    var stockStatusList: List<String>? = null
    var sourceType: String? = null
    var imageType: String? = null
    var hasAccountTaxCode: Boolean? = null
    var shopCode: String? = null
}
