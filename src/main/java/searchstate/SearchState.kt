package searchstate

import app.productcard2.ProductCardEntity
import com.torlanix.data.model.search.SearchPriceRange
import paging.SearchPaging
import searchmodel.SearchConfig

/** One page of a search: its products, the paging after it, the price range, the keyword searched and how. */
data class SearchState(
    val items: List<ProductCardEntity>,
    val paging: SearchPaging,
    val priceRange: SearchPriceRange,
    val keyword: String,
    val config: SearchConfig,
)
