package paging

/** Where a search's pages stand: how many products match in all and the index of the next page. */
data class SearchPaging(val totalSize: Int = 0, val nextIndex: Int = 0) {
    val hasMore: Boolean
        get() = nextIndex < totalSize
}
