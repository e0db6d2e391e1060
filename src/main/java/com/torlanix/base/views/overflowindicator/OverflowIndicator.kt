package com.torlanix.base.views.overflowindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.torlanix.R
import pagerindicator.ItemCountProvider

/** A dot a real page under a pager, the current one filled; none for a single page. */
class OverflowIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var count = 0

    fun setupWithViewPager(pager: ViewPager, animate: Boolean) {
        val adapter = pager.adapter ?: return
        count = (adapter as? ItemCountProvider)?.getItemCount() ?: adapter.count
        removeAllViews()
        if (count > 1) {
            repeat(count) {
                addView(View(context).apply { setBackgroundResource(R.drawable.indicator_dot) }, LayoutParams(16, 16).apply { setMargins(4, 4, 4, 4) })
            }
        }
        select(pager.currentItem)
        pager.clearOnPageChangeListeners()
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
    }

    private fun select(position: Int) {
        if (count == 0) return
        for (i in 0 until childCount) getChildAt(i).isSelected = i == position % count
    }
}
