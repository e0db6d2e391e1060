/*
 * Shows the recommendation row as a column of texts and builds its children anew on each bind.
 */
package com.torlanix.product

import android.content.Context
import app.base.BaseViewHolder
import bk.RelatedItem
import com.torlanix.R

/** The recommendation row: its title and its products (three until it is expanded by a click on "more"). */
class RecommendRowHolder(context: Context) : BaseViewHolder<RelatedItem>(RowTexts.column(context)) {
    private val column get() = itemView as android.widget.LinearLayout

    override fun bind(item: RelatedItem) {
        val context = itemView.context
        // The holder is reused between binds, so old children are dropped first.
        column.removeAllViews()
        column.addView(RowTexts.text(context, item.result.title, 16f))
        // With five products and the row not expanded, three are shown plus a "more" line; with
        // three or fewer, there is no "more" line.
        val shown = if (item.expanded) item.result.list else item.result.list.take(FOLDED)
        shown.forEach { column.addView(RowTexts.text(context, "${it.title}  ${it.price.toPlainString()}")) }
        if (!item.expanded && item.result.list.size > FOLDED) {
            column.addView(RowTexts.text(context, context.getString(R.string.product_page_more)).apply {
                setOnClickListener {
                    // Kept on the item, so the row stays expanded when it is bound again.
                    item.expanded = true
                    bind(item)
                }
            })
        }
    }

    private companion object {
        const val FOLDED = 3
    }
}
