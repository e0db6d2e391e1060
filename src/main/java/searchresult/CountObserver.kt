package searchresult

import com.torlanix.R
import com.torlanix.search.result.SearchResultFragment

/** How many products the search found, above the list. */
class CountObserver(private val fragment: SearchResultFragment) : (Int) -> Unit {
    override fun invoke(count: Int) {
        fragment.countTitle.text = fragment.getString(R.string.search_result_count, count)
    }
}
