package searchresult

import android.view.View
import com.torlanix.search.result.SearchResultFragment

/** The spinner shows while a first page loads; when it has come the pull-to-refresh spinner stops too. */
class LoadingObserver(private val fragment: SearchResultFragment) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        fragment.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        if (!loading) fragment.swipeRefreshLayout?.isRefreshing = false
    }
}
