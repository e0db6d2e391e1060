package searchresult

import com.torlanix.search.result.SearchResultFragment

/** Asks the search results for their next page. */
class LoadMoreHandler(private val fragment: SearchResultFragment) : Runnable {
    override fun run() {
        fragment.onLoadMore()
    }
}
