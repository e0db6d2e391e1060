package app.salepage.list

import com.torlanix.category.SalePageListFragment

/** The last sale page row was shown: the next page is asked for. */
class LoadMoreListener(private val fragment: SalePageListFragment) : () -> Unit {
    override fun invoke() = fragment.loadNextPage()
}
