/*
 * Loads the member's back-in-stock list for the configured shop once per view and shows it as sale
 * page rows through the trace adapter and list binding. It then hides the spinner and shows the
 * empty view if nothing came back. The request runs in the view lifecycle's coroutine scope, so it
 * is cancelled when the view goes away.
 */
package com.torlanix.trace.backinstock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.api.ApiServiceLocator
import app.tracedata.TraceSalePage
import com.torlanix.base.config.AppConfig
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.trace.TraceSalePageAdapter
import com.torlanix.trace.TraceSalePageListBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import reporting.ErrorReporter

/** The sale pages the member asked to be mailed about when back in stock (the third trace tab), or the empty view. */
class BackInStockFragment : ActionBarFragment() {
    private lateinit var binding: TraceSalePageListBinding
    private val adapter = TraceSalePageAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TraceSalePageListBinding.inflate(inflater, container)
        binding.list.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // A null data field counts as empty. Each entry keeps its id, title and price and is
            // marked sold out.
            val pages = try {
                ApiServiceLocator.getBackInStockList(AppConfig.getShopId()).data.orEmpty()
                    .map { TraceSalePage(it.salePageId, it.title, null, it.price, null, isSoldOut = true) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ErrorReporter.report(e)
                emptyList()
            }
            adapter.items = pages.toMutableList()
            adapter.notifyDataSetChanged()
            binding.emptyView.visibility = if (pages.isEmpty()) View.VISIBLE else View.GONE
            binding.progressBar.visibility = View.GONE
        }
    }
}
