/*
 * Binds TraceSalePage items to rows that show each page's title and formatted price, one row per
 * item. Callers replace items and then notify the adapter, which keeps no other state.
 */
package com.torlanix.trace

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tracedata.TraceSalePage
import com.torlanix.R

/** The rows of a trace list: each sale page's title and price. */
class TraceSalePageAdapter : RecyclerView.Adapter<TraceSalePageAdapter.Holder>() {
    /**
     * Replaced whole by callers; getItemCount reads its size directly.
     */
    var items: MutableList<TraceSalePage> = mutableListOf()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.trace_item_title)
        val price: TextView = view.findViewById(R.id.trace_item_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.trace_salepage_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        // A BigDecimal price loses trailing zeros and its exponent form before formatting, so
        // 120.50 shows as 120.5 and 1.2E+2 as 120. A null price puts an empty string into the
        // trace_price format.
        holder.price.text = holder.itemView.context.getString(R.string.trace_price, item.price?.stripTrailingZeros()?.toPlainString().orEmpty())
    }
}
