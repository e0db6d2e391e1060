/*
 * Error fallback that maps any throwable to a blank SearchState: no items, default paging and
 * price range, empty text, and a SearchConfig built from false and an empty list.
 */
package search

import com.torlanix.data.model.search.SearchPriceRange
import paging.SearchPaging
import searchmodel.SearchConfig
import searchstate.SearchState

class SearchErrorFallback : (Throwable) -> SearchState {
    companion object {
      val instance = SearchErrorFallback()
    }

  override fun invoke(it: Throwable): SearchState {
    return SearchState(
      emptyList(),
      SearchPaging(),
      SearchPriceRange(),
      "",
      SearchConfig(false, emptyList()),
    )
  }
}
