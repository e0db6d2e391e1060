package searchresult

import android.view.View
import com.torlanix.R
import com.torlanix.search.result.SearchResultFragment
import searchstate.SelectedTag

/** The smart tags the search is narrowed by, beside the count. */
class SelectedTagObserver(private val fragment: SearchResultFragment) : (List<SelectedTag>) -> Unit {
    override fun invoke(tags: List<SelectedTag>) {
        fragment.smartTagProvider.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
        fragment.smartTagProvider.text = fragment.getString(R.string.search_smart_tags, tags.joinToString { it.tagId })
    }
}
