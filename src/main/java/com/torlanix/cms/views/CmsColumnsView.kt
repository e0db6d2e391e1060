/*
 * Measures and lays out children in row-major order: the child at index row × column + col fills
 * that cell, so with 3 columns the fifth child sits in row 1, column 1. Only the first column ×
 * row children are placed. Later children are never measured or laid out, and a missing child
 * leaves its cell empty. Each row is as tall as its tallest child.
 */
package com.torlanix.cms.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * A grid of column × row cells of equal width, filled in order by the views added; a cell is as
 * tall as it is wide unless its view asks for a fixed height.
 */
class CmsColumnsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {
    private var column = 1
    private var row = 1

    /**
     * Values below 1 become 1, which keeps the width division in onMeasure from dividing by zero.
     */
    fun setColumn(column: Int) {
        this.column = column.coerceAtLeast(1)
        requestLayout()
    }

    fun setRow(row: Int) {
        this.row = row.coerceAtLeast(1)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Integer division drops the remainder: 1000 px with 20 px padding on each side and 3
        // columns gives 960 / 3 = 320, while 1001 px leaves 1 px unused at the right.
        val cell = (width - paddingLeft - paddingRight) / column
        var height = 0
        for (r in 0 until row) {
            var rowHeight = 0
            for (c in 0 until column) {
                val child = getChildAt(r * column + c) ?: continue
                val lp = child.layoutParams
                // A positive layout height is used exactly; MATCH_PARENT, WRAP_CONTENT and 0 fall
                // back to a square cell.
                val childHeight = if (lp != null && lp.height > 0) MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                else MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY)
                child.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), childHeight)
                rowHeight = maxOf(rowHeight, child.measuredHeight)
            }
            height += rowHeight
        }
        setMeasuredDimension(width, height + paddingTop + paddingBottom)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = paddingTop
        for (rowIndex in 0 until row) {
            var left = paddingLeft
            var rowHeight = 0
            for (c in 0 until column) {
                val child: View = getChildAt(rowIndex * column + c) ?: continue
                // Positions reuse the measured sizes, so the layout depends on onMeasure having
                // run with the same column and row.
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
                left += child.measuredWidth
                rowHeight = maxOf(rowHeight, child.measuredHeight)
            }
            top += rowHeight
        }
    }
}
