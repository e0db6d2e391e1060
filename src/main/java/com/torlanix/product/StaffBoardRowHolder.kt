package com.torlanix.product

import android.content.Context
import app.base.BaseViewHolder
import yn.StaffBoardListener

/** The staff board styles of the sale page; a click on one goes to [listener]. */
class StaffBoardRowHolder(context: Context) : BaseViewHolder<StaffBoardRowItem>(RowTexts.column(context)) {
    var listener: StaffBoardListener? = null

    override fun bind(item: StaffBoardRowItem) {
        val column = itemView as android.widget.LinearLayout
        column.removeAllViews()
        column.addView(RowTexts.text(itemView.context, item.title, 16f))
        item.works.forEach { work ->
            column.addView(RowTexts.text(itemView.context, work.title).apply { setOnClickListener { listener?.onStaffBoardClick(work) } })
        }
    }
}
