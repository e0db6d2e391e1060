/*
 * Fetches the favorite list for the fragment after loading member collection ids and the
 * FeatureFlags result into fragment.state. The query flow is collected into
 * SalePageListFlowCollector, which updates the adapter and cards. Errors other than cancellation
 * show the empty view and are reported only when refresh is true, while the progress bar is hidden
 * in every case.
 */
package app.trace.salepagelist

import android.view.View
import kotlin.coroutines.cancellation.CancellationException
import app.api.GraphQlApi
import reporting.ErrorReporter
import app.membercollection.MemberCollectionRepo
import app.productcard.FeatureFlags
import com.torlanix.base.config.AppConfig
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.trace.TraceSalePageListFragment

internal class SalePageListRetryFetcher(
    private val refresh: Boolean,
    private val fragment: TraceSalePageListFragment
) {
    suspend fun fetch() {
        try {
            val enabled = FeatureFlags(fragment.requireContext()).isEnabled()
            val ids = MemberCollectionRepo().fetchMemberCollectionIds()
            fragment.state.setMemberCollectionIds(ids)
            fragment.state.enabled = enabled

            val query = FavoriteListQuery(AppConfig.getShopId())
            FavoriteListFlow(GraphQlApi.queryFlow(query))
                .collect(SalePageListFlowCollector(fragment))
        } catch (e: Throwable) {
            // Rethrowing keeps structured cancellation working, so a cancelled scope stops this
            // fetch instead of showing the empty view.
            if (e is CancellationException) throw e
            if (refresh) {
                ErrorReporter.report(e)
            }
            fragment.binding.emptyView.visibility = View.VISIBLE
        } finally {
            fragment.binding.progressBar.visibility = View.GONE
        }
    }
}
