package searchresult

import android.view.View
import com.torlanix.R
import com.torlanix.search.result.SearchResultFragment

/** After a first page: a search that found nothing shows the empty view, naming the keyword. */
class EmptyObserver(private val fragment: SearchResultFragment) : (String) -> Unit {
    override fun invoke(keyword: String) {
        val empty = fragment.viewModel.resultCount.value == 0
        fragment.emptyLayout.visibility = if (empty) View.VISIBLE else View.GONE
        fragment.emptyPoweredBy.visibility = if (empty) View.VISIBLE else View.GONE
        fragment.emptyPoweredBy.text = fragment.getString(R.string.search_empty, keyword)
    }
}
