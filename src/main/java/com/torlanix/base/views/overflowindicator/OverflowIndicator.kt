package com.torlanix.base.views.overflowindicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/** A carousel's page dots: one a page, the current one dark. */
class OverflowIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        gravity = Gravity.CENTER
    }

    fun setCount(count: Int) {
        removeAllViews()
        val size = (6 * resources.displayMetrics.density).toInt()
        repeat(if (count > 1) count else 0) {
            addView(View(context).apply {
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(Color.LTGRAY) }
            }, LayoutParams(size, size).apply { setMargins(size / 2, size / 2, size / 2, size / 2) })
        }
    }

    fun setSelected(index: Int) {
        for (i in 0 until childCount) {
            ((getChildAt(i).background) as GradientDrawable).setColor(if (i == index) Color.DKGRAY else Color.LTGRAY)
        }
    }
}
