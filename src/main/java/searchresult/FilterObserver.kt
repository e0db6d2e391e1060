package searchresult

import com.torlanix.data.model.search.SearchPriceRange
import com.torlanix.search.result.SearchResultFragment

/** The filter offers a price range only when the search found products to filter. */
class FilterObserver(private val fragment: SearchResultFragment) : (SearchPriceRange) -> Unit {
    override fun invoke(range: SearchPriceRange) {
        fragment.filterButton.isEnabled = range.min != null || fragment.viewModel.filterState.value != null
    }
}
