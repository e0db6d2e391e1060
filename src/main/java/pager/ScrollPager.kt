package pager

/**
 * Asks [listener] for the next page once the list scrolled within [threshold] rows of its end
 * (5 when null), once for each length the list reaches.
 */
class ScrollPager(val listener: Listener, threshold: Int?) {
    interface Listener {
        fun loadNextPage()
    }

    private val threshold = threshold ?: 5
    private var askedAtCount = -1

    fun onScrolled(lastVisible: Int, itemCount: Int) {
        if (itemCount > 0 && lastVisible >= itemCount - threshold && askedAtCount != itemCount) {
            askedAtCount = itemCount
            listener.loadNextPage()
        }
    }

    fun reset() {
        askedAtCount = -1
    }
}
