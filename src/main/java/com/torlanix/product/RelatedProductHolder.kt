/*
 * Shows a related product as one line holding its title and price.
 */
package com.torlanix.product

import android.content.Context
import android.widget.TextView
import app.base.BaseViewHolder
import productmodel.RelatedItem

/** A related product: its title and price. */
class RelatedProductHolder(context: Context) : BaseViewHolder<RelatedItem>(RowTexts.column(context).apply { addView(RowTexts.text(context, "")) }) {
    // Child 0 is the only text view, added in the constructor.
    override fun bind(item: RelatedItem) {
        ((itemView as android.widget.LinearLayout).getChildAt(0) as TextView).text =
            "${item.product.title}  ${item.product.price.toPlainString()}"
    }
}
