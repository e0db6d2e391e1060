/*
 * Forwards each downward scroll of a linear list to ScrollPager, along with its last visible
 * position and item count.
 */
package paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pager.ScrollPager

/** Tells [pager] how far the list was scrolled. */
class PagingScrollListener(private val pager: ScrollPager) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Other layout managers are skipped.
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (dy > 0) pager.onScrolled(manager.findLastVisibleItemPosition(), manager.itemCount)
    }
}
