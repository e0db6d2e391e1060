/*
 * Reacts to instalment info by refreshing the card view model, redrawing the first RecommendRow in
 * the adapter, and sending the current recommend result to analytics when it has products.
 */
package search

import advertising.Analytics
import com.torlanix.search.SearchPageFragment
import row.RecommendRow

class SearchRefreshLambda(private val fragment: SearchPageFragment) : (AllowInstalmentInfo) -> Unit {

  override fun invoke(allowInstalmentInfo: AllowInstalmentInfo) {
    fragment.cardViewModel.value.refreshCards()

    // Refresh the recommend row in the adapter
    with(fragment.adapter) {
      for (i in items.indices) {
        val item = items[i]
        if (item is RecommendRow) {
          notifyItemChanged(i)
          // Only the first RecommendRow is redrawn.
          break
        }
      }
    }

    fragment.viewModel.recommendResult.value?.let { search ->

      with(search.products) {
        if (isNotEmpty()) {
          Analytics.getInstance().sendRecommendResult(search)
        }
      }
    }
  }
}
