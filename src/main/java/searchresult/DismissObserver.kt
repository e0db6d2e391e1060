package searchresult

import com.torlanix.search.result.SearchResultFragment

/** Once the member confirmed seeing restricted products, the cards are drawn again without the blur. */
class DismissObserver(private val fragment: SearchResultFragment) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            fragment.productListViewModel.refreshCards()
            fragment.productAdapter.notifyDataSetChanged()
        }
    }
}
