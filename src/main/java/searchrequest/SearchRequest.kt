package searchrequest

import searchresult.FilterState
import searchstate.SelectedTag

/** A search's start: its type, filter, authors, e-codes, whether it is exact, its first page and smart tags. */
data class SearchRequest(
    val searchType: String?,
    val searchSubtype: String?,
    val filter: FilterState,
    val authorIds: MutableSet<String>,
    val eCodeIds: MutableSet<String>,
    val isExactSearch: Boolean,
    val pageIndex: Int,
    val selectedTags: List<SelectedTag>,
)
