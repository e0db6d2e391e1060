/*
 * Replaces the adapter's items with a new list and dispatches a DiffUtil diff against the previous
 * items; a null list clears the adapter.
 */
package search

import androidx.recyclerview.widget.DiffUtil
import com.torlanix.search.SearchAdapter
import com.torlanix.search.SearchPageFragment

class SearchResultsDiffLambda(private val fragment: SearchPageFragment) : (ArrayList<Any>?) -> Unit {
  override fun invoke(newList: ArrayList<Any>?) {
    fragment.adapter.run {
      // Old items are copied first, since items itself is cleared and refilled.
      val oldList = ArrayList<Any>()
      val currentList = ArrayList<Any>()
      oldList.addAll(items)
      newList?.let { currentList.addAll(newList) }
      items.clear()
      items.addAll(currentList)
      DiffUtil.calculateDiff(SearchAdapter.DiffCallback(currentList, oldList)).dispatchUpdatesTo(this)
    }
  }
}
