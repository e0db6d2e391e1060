package paging

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tabbar.TabBarScrollConfig

/**
 * Pages a list as it scrolls: near its end it asks [callback] for more, once, until [reset] or
 * [loaded]; scrolling down slides the tab bar out, scrolling up brings it back.
 */
class ScrollPager(private val callback: LoadingCallback, private val tabBar: TabBarScrollConfig?) : RecyclerView.OnScrollListener() {
    interface LoadingCallback {
        fun onLoadMore()
    }

    private var loading = false

    /** No page follows: the end of the list asks no more. */
    var isLastPage = false

    /** The next page came (or none will): the end of the list may ask again. */
    fun loaded() {
        loading = false
    }

    fun reset() {
        loading = false
        tabBar ?: return
        tabBar.offset = 0
        tabBar.tabBar.translationY = 0f
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (tabBar != null) {
            tabBar.offset = (tabBar.offset + dy).coerceIn(0, tabBar.height)
            tabBar.tabBar.translationY = -tabBar.offset.toFloat()
        }
        val layout = recyclerView.layoutManager as? GridLayoutManager ?: return
        val last = layout.findLastVisibleItemPosition()
        if (!loading && !isLastPage && dy > 0 && last >= layout.itemCount - THRESHOLD) {
            loading = true
            callback.onLoadMore()
        }
    }

    companion object {
        /** How near the end (in cards) the next page is asked for. */
        const val THRESHOLD = 4
    }
}
