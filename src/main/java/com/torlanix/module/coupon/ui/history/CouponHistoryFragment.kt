/*
 * Shows the history tab as a RecyclerView whose adapter draws from this fragment's items and
 * footer fields. Once the view exists, a HistoryComponent built from the shared coupon graph, with
 * this fragment as its presenter, supplies a view model whose load adds its subscription to
 * disposables. The result arrives through showHistory or showHistoryError, which replace both
 * fields and redraw the whole list. The list always has one row more than there are items: the
 * footer, whose text reports the end of the history, an empty history or a failed load. The
 * subscriptions in disposables are disposed in onDestroyView.
 */
package com.torlanix.module.coupon.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import coupon.AppComponent
import coupon.HistoryComponent
import coupon.history.CouponBaseViewHolder
import coupon.history.CouponFooterViewHolder
import coupon.history.CouponItemViewHolder
import coupondi.CouponComponentHolder
import couponmodel.CouponHistoryItem
import couponmodule.WelvoNixRes
import rxutil.DisposableHelper
import java.text.DateFormat
import java.util.Date

/** The coupon screen's history tab: the member's used and expired coupons, with a closing footer. */
class CouponHistoryFragment : Fragment(), HistoryViewModel.HistoryPresenter {
    private val disposables = DisposableHelper()
    /**
     * Before any answer, items is empty and footer is blank, so the list shows a single blank
     * footer row.
     */
    private var items: List<CouponHistoryItem> = emptyList()
    private var footer: String = ""
    private lateinit var list: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = HistoryAdapter()
        }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loading starts here, after onCreateView has set list, because showHistory and
        // showHistoryError use list as soon as an answer comes back.
        val component = HistoryComponent(CouponComponentHolder.couponComponent as AppComponent, requireActivity(), disposables, this)
        component.historyViewModelProvider.get().load(disposables)
    }

    override fun onDestroyView() {
        disposables.dispose()
        super.onDestroyView()
    }

    override fun showHistory(items: List<CouponHistoryItem>) {
        this.items = items
        // Three items give four rows: rows 0 to 2 are coupons and row 3 is the footer with the
        // closing text. No items leave only the footer, now with the empty message.
        footer = getString(if (items.isEmpty()) R.string.coupon_history_empty else R.string.coupon_history_footer)
        list.adapter!!.notifyDataSetChanged()
    }

    override fun showHistoryError(error: Throwable) {
        items = emptyList()
        // Clearing items leaves the footer as the only row, and it carries the error message.
        footer = getString(R.string.coupon_list_error)
        list.adapter!!.notifyDataSetChanged()
    }

    private inner class HistoryAdapter : RecyclerView.Adapter<CouponBaseViewHolder>() {
        /**
         * The extra row is the footer, so the count is never zero.
         */
        override fun getItemCount() = items.size + 1

        /**
         * Only the position equal to items.size falls outside the items and gets FOOTER.
         */
        override fun getItemViewType(position: Int) = if (position < items.size) ITEM else FOOTER

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponBaseViewHolder =
            if (viewType == ITEM) {
                CouponItemViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })
            } else {
                CouponFooterViewHolder(FrameLayout(parent.context).apply {
                    addView(TextView(parent.context).apply { id = WelvoNixRes.coupon_history_item_footer; setPadding(32, 24, 32, 24) })
                })
            }

        override fun onBindViewHolder(holder: CouponBaseViewHolder, position: Int) {
            when (holder) {
                is CouponItemViewHolder -> {
                    // The view type has already chosen the holder class, so only item positions
                    // reach this branch and items[position] is in range.
                    val item = items[position]
                    holder.item = item
                    // The row combines the name, the used or expired state and the
                    // usingEndDateTime date in the default locale's date format.
                    val state = getString(if (item.isUsed) R.string.coupon_history_used else R.string.coupon_history_expired)
                    (holder.itemView as TextView).text =
                        getString(R.string.coupon_history_row, item.name, state, DateFormat.getDateInstance().format(Date(item.usingEndDateTime)))
                }
                is CouponFooterViewHolder -> holder.footerText.text = footer
            }
        }
    }

    private companion object {
        const val ITEM = 0
        const val FOOTER = 1
    }
}
