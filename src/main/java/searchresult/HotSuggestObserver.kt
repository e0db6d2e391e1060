/*
 * Rebuilds the row of hot keyword chips each time a list arrives, and hides the row when the list
 * is empty.
 */
package searchresult

import android.view.View
import android.widget.TextView
import com.torlanix.R
import com.torlanix.search.result.SearchResultFragment

/** The hot keywords offered when a search found nothing; a tap searches that keyword instead. */
class HotSuggestObserver(private val fragment: SearchResultFragment) : (List<String>) -> Unit {
    override fun invoke(keywords: List<String>) {
        // Old chips are cleared first, so a list handed in again does not add duplicates.
        fragment.hotSuggestView.removeAllViews()
        keywords.forEach { keyword ->
            fragment.hotSuggestView.addView(
                TextView(fragment.requireContext()).apply {
                    text = keyword
                    setBackgroundResource(R.drawable.search_keyword_chip)
                    // 8dp in pixels, e.g. 16 px at density 2.0. The vertical padding is half that,
                    // 8 px.
                    val pad = (8 * resources.displayMetrics.density).toInt()
                    setPadding(pad, pad / 2, pad, pad / 2)
                    // A tap sets both the keyword and the title to the chip's word, then searches
                    // again through `onRefresh`.
                    setOnClickListener {
                        fragment.viewModel.keyword.value = keyword
                        fragment.viewModel.titleData.value = keyword
                        fragment.onRefresh()
                    }
                },
            )
        }
        // Shown only when there is at least one keyword.
        fragment.hotSuggestLayout.visibility = if (keywords.isEmpty()) View.GONE else View.VISIBLE
    }
}
