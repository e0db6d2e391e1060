package searchresult

import com.torlanix.search.result.SearchResultFragment

/** The keyword searched is the screen's title. */
class TitleObserver(private val fragment: SearchResultFragment) : (String) -> Unit {
    override fun invoke(title: String) {
        fragment.setActionBarTitle(title)
    }
}
