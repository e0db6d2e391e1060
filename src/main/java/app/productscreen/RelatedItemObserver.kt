/*
 * Refreshes the related-items row of the product first screen when the observed value changes. It
 * finds the row in the adapter's delegate list. If the view model's recommendation list is empty,
 * it removes the row. Otherwise it stores the result in the row, collapses it, refreshes the
 * tracker, redraws the row and logs the result.
 */
package app.productscreen

import androidx.lifecycle.Observer
import bk.RelatedItem
import com.torlanix.product.MethodUnsupportedAction
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import advertising.Analytics

internal class RelatedItemObserver(private val fragment: ProductFirstScreenFragment) :
    Observer<Any> {
    override fun onChanged(value: Any) {
        (value as MethodUnsupportedAction).run {
            val index = fragment.adapter.indexOfType(RelatedItem::class.java)
            // An index of -1 means there is no related row, so nothing changes.
            if (index != -1) {
                val product = fragment.adapter.delegate.items[index]
                if (product is RelatedItem) {
                    val result = fragment.viewModel.state.recommendResult
                    if (result.list.isEmpty()) {
                        // The item leaves the backing list before the removal is announced, so the
                        // adapter's count already matches.
                        fragment.adapter.delegate.items.removeAt(index)
                        fragment.adapter.notifyItemRemoved(index)
                    } else {
                        product.expanded = false
                        product.result = result

                        fragment.tracker.refresh()
                        fragment.adapter.notifyItemChanged(index)

                        Analytics.getInstance().trackRecommendResult(fragment.viewModel.state.recommendResult)
                    }
                }
            }
        }
    }

}
