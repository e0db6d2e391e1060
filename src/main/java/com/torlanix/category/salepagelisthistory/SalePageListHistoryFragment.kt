/*
 * Reads the viewed sale-page ids from shared preferences and fetches those pages in one GraphQL
 * query in the view's lifecycle scope. It then fills the adapter in the order of the ids. Any
 * failure other than cancellation is reported and shown as an empty list, so every load that
 * finishes hides the progress bar and shows the empty view when no page comes back.
 */
package com.torlanix.category.salepagelisthistory

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.api.GraphQLClients
import app.tracedata.TraceSalePage
import com.apollographql.apollo.api.Input
import com.torlanix.base.config.AppConfig
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.graphql.api.salePageList.Android_getSalePageListByIdQuery
import com.torlanix.trace.TraceSalePageAdapter
import com.torlanix.trace.TraceSalePageListBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import listing.ListMode
import reporting.ErrorReporter
import java.math.BigDecimal

/**
 * The sale pages the member looked at lately (the list mode in "com.torlanix.extra.listMode"),
 * newest first, from the ids kept on this device; the empty view when there are none.
 */
class SalePageListHistoryFragment : ActionBarFragment() {
    private lateinit var binding: TraceSalePageListBinding
    private val adapter = TraceSalePageAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TraceSalePageListBinding.inflate(inflater, container)
        binding.list.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mode = arguments?.getSerializable("com.torlanix.extra.listMode") as? ListMode ?: ListMode.History
        // Only the History mode reads the stored ids; any other mode shows the empty view without
        // a query.
        val ids = if (mode == ListMode.History) historyIds(requireContext()) else emptyList()
        viewLifecycleOwner.lifecycleScope.launch {
            val pages = try {
                if (ids.isEmpty()) emptyList() else load(ids)
            } catch (e: Throwable) {
                // Cancellation, as when the view is destroyed, is rethrown, so the coroutine stops
                // instead of reporting it and then touching the binding.
                if (e is CancellationException) throw e
                ErrorReporter.report(e)
                emptyList()
            }
            adapter.items = pages.toMutableList()
            adapter.notifyDataSetChanged()
            binding.emptyView.visibility = if (pages.isEmpty()) View.VISIBLE else View.GONE
            binding.progressBar.visibility = View.GONE
        }
    }

    private suspend fun load(ids: List<Int>): List<TraceSalePage> {
        val response = GraphQLClients.query(
            Android_getSalePageListByIdQuery(AppConfig.getShopId(), Input.optional(ids), Input.optional(false))
        )
        // Pages are keyed by id and read back in the order of the ids. An id the server does not
        // return is dropped, and a repeated id gives a repeated row: ids [5, 9, 2] with pages 2
        // and 5 returned give rows 5, 2.
        val pages = response.data?.salePageList.orEmpty().mapNotNull { it?.fragments?.salePage }.associateBy { it.id }
        return ids.mapNotNull { pages[it] }.map {
            // A null isSoldOut counts as not sold out; null prices stay null.
            TraceSalePage(it.id, it.title, it.picUrl, it.price?.let(BigDecimal::valueOf), it.suggestPrice?.let(BigDecimal::valueOf), it.isSoldOut == true)
        }
    }

    companion object {
        /**
         * The shared-preferences file that historyIds reads. Its "ids" string is split on commas
         * and any entry that is not an integer is skipped, so "12, 7,x" gives [12, 7], and a
         * missing or empty value gives an empty list.
         */
        const val PREFS = "salepage_history"

        /** The ids of the sale pages looked at, newest first (a comma-separated list under "ids"). */
        fun historyIds(context: Context): List<Int> =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("ids", "").orEmpty()
                .split(',').mapNotNull { it.trim().toIntOrNull() }
    }
}
