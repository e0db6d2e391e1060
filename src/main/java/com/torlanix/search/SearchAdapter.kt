/*
 * Renders a mixed list of KeywordItem and RecommendRow objects in one inflated row layout with a
 * label line and a text line. A keyword row shows its kind's label and searches its keyword
 * through onKeyword when tapped. A recommendation row shows its block title and one line per
 * product with the product's price. The items list is filled and diffed from outside, and
 * DiffCallback compares rows by equality.
 */
package com.torlanix.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import row.RecommendRow
import searchmodel.KeywordItem

/** The search page's rows: keywords (lately searched, hot, suggested) and the recommended products; a keyword's tap searches it. */
class SearchAdapter(private val onKeyword: (String) -> Unit) : RecyclerView.Adapter<SearchAdapter.Holder>() {
    /**
     * Only KeywordItem and RecommendRow are bound; a row of any other type leaves its holder as it
     * was.
     */
    val items = ArrayList<Any>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val kind: TextView = view.findViewById(R.id.search_keyword_kind)
        val text: TextView = view.findViewById(R.id.search_keyword_text)
    }

    /** Rows are the same when they are equal (the same keyword of the same kind, the same recommendation). */
    class DiffCallback(private val newList: List<Any>, private val oldList: List<Any>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
        /**
         * Sameness and content both use equals, so a changed row shows up as a removal plus an
         * insertion, never as an in-place change.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.search_keyword_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val context = holder.itemView.context
        when (val item = items[position]) {
            is KeywordItem -> {
                holder.kind.text = context.getString(
                    when (item.kind) {
                        KeywordItem.Kind.History -> R.string.search_kind_history
                        KeywordItem.Kind.Hot -> R.string.search_kind_hot
                        KeywordItem.Kind.Suggest -> R.string.search_kind_suggest
                    },
                )
                holder.text.text = item.keyword
                holder.itemView.setOnClickListener { onKeyword(item.keyword) }
            }
            is RecommendRow -> {
                holder.kind.text = item.result.title
                holder.text.text = item.result.products.joinToString("\n") {
                    // stripTrailingZeros followed by toPlainString prints 120.00 as 120, and
                    // 100.00, which strips to 1E+2, as 100 rather than in exponent form.
                    context.getString(R.string.search_recommend_product, it.title, it.price.stripTrailingZeros().toPlainString())
                }
                // Clears the click handler that a recycled keyword row may still carry.
                holder.itemView.setOnClickListener(null)
            }
        }
    }
}
