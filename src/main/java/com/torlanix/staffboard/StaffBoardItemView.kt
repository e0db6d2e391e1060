package com.torlanix.staffboard

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.ImageLoader
import boarditem.StaffBoardItem
import boarditem.StaffBoardViewType

/** A staff member's board: the board's picture above the member's name. */
class StaffBoardItemView(context: Context) : LinearLayout(context) {
    private val image = ImageView(context).apply { setBackgroundColor(Color.LTGRAY); scaleType = ImageView.ScaleType.CENTER_CROP }
    private val name = TextView(context).apply { gravity = Gravity.CENTER; setTextColor(Color.BLACK) }
    private var item: StaffBoardItem? = null
    private var viewType = StaffBoardViewType.S

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, 0).apply { weight = 0f })
        addView(name)
    }

    fun setStaffBoardData(item: StaffBoardItem, viewType: StaffBoardViewType) {
        this.item = item
        this.viewType = viewType
    }

    /** Shows the board set last; an S board's picture is 96dp tall, an L board's 160dp. */
    fun refreshView() {
        val board = item ?: return
        name.text = board.name
        image.layoutParams.height = ((if (viewType == StaffBoardViewType.S) 96 else 160) * resources.displayMetrics.density).toInt()
        ImageLoader.from(context).load(image, board.imageUrl)
    }
}
