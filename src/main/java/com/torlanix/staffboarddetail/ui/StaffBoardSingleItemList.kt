package com.torlanix.staffboarddetail.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import staffboard.StaffBoardItem

/** A staff board detail's list of single styles; a tapped style goes to [itemClickListener]. */
class StaffBoardSingleItemList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var itemClickListener: ItemClickListener? = null

    fun interface ItemClickListener {
        fun onItemClick(item: StaffBoardItem)
    }
}
