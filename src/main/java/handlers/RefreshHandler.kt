package handlers

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Reloads a pull-to-refresh screen from its first page. [kind] 1 is a product list. */
class RefreshHandler(private val screen: SwipeRefreshLayout.OnRefreshListener, kind: Int) : Runnable {
    override fun run() {
        screen.onRefresh()
    }
}
