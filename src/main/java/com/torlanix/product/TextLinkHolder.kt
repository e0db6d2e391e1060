package com.torlanix.product

import android.content.Context
import android.widget.TextView
import app.base.BaseViewHolder
import productmodel.TextItem

/** A link of the sale page, by its title. */
class TextLinkHolder(context: Context) : BaseViewHolder<TextItem>(RowTexts.column(context).apply { addView(RowTexts.text(context, "")) }) {
    override fun bind(item: TextItem) {
        ((itemView as android.widget.LinearLayout).getChildAt(0) as TextView).text = item.title
    }
}
