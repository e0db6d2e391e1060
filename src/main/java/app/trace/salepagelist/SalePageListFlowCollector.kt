/*
 * Receives each list emitted by the sale page flow and pushes it into the fragment. The adapter
 * gets a copy of the items, fragment.state.cards gets one product card per sale page keyed by its
 * id, and the view model refreshes its cards before the adapter redraws. Each emitted value is
 * cast to a nullable list of sale pages.
 */
package app.trace.salepagelist

import android.view.View
import app.productcard2.ProductCardEntity
import app.tracedata.TraceSalePage
import app.tracehandler.TraceListHandler
import app.util.StringUtils
import com.torlanix.trace.TraceSalePageListFragment
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

internal class SalePageListFlowCollector<T>(private val fragment: TraceSalePageListFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val trace = value as List<TraceSalePage>?
        fragment.binding.emptyView.hide()
        // A null emission skips the adapter and card updates, but TraceListHandler below still
        // receives the null.
        trace?.let {
            if (trace.isNotEmpty()) {
                fragment.binding.emptyView.hide()
            } else {
                fragment.binding.emptyView.visibility = View.VISIBLE
            }

            fragment.mAdapter.items = trace.toMutableList()
            // Cache a product card per sale page id
            for (item in trace) {
                // Missing fields fall back to 0, an empty string, zero prices or empty lists, so
                // an item with no id is stored under key 0.
                fragment.state.cards[item.id ?: 0] = ProductCardEntity(
                    item.id ?: 0,
                    item.title ?: "",
                    emptyList(),
                    item.picUrl?.let { StringUtils.formatPicUrl(it) } ?: "",
                    item.price ?: BigDecimal.ZERO,
                    item.suggestPrice ?: BigDecimal.ZERO,
                    item.priceDisplayType,
                    item.memberPrice ?: BigDecimal.ZERO,
                    item.qtyForTypeLimitedQuantity ?: 0,
                    item.displayTags ?: emptyList(),
                    isFavButtonVisible = true,
                    isShoppingCartButtonVisible = true,
                    pricePromotion = item.pricePromotions ?: emptyList(),
                    isSoldOut = item.isSoldOut,
                    isComingSoon = item.isComingSoon
                )
            }
            fragment.viewModel?.refreshCards()
            fragment.mAdapter.notifyDataSetChanged()
        }

        TraceListHandler(fragment.activity)
            .handle(trace)
    }
}
