/*
 * Draws one dot per page in a centred row and marks the current page. It is either driven by hand
 * through setCount and setSelected, or bound to a ViewPager by setupWithViewPager, which rebuilds
 * the dots and follows page changes. The two paths build different dots: setCount's are grey oval
 * GradientDrawables that setSelected recolours, while the pager's use a drawable resource and are
 * marked through their selected state.
 */
package com.torlanix.base.views.overflowindicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.torlanix.R
import pagerindicator.ItemCountProvider

/** A carousel's or pager's page dots: one a page, the current one dark; none for a single page. */
class OverflowIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * Page count that select uses to wrap positions; only setupWithViewPager sets it.
     */
    private var count = 0

    init {
        gravity = Gravity.CENTER
    }

    fun setCount(count: Int) {
        removeAllViews()
        // Dot side of 6 dp in pixels, with half of it as the margin on every edge; at density 2.0
        // that gives 12 px dots with 6 px margins.
        val size = (6 * resources.displayMetrics.density).toInt()
        repeat(if (count > 1) count else 0) {
            addView(View(context).apply {
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(Color.LTGRAY) }
            }, LayoutParams(size, size).apply { setMargins(size / 2, size / 2, size / 2, size / 2) })
        }
    }

    fun setSelected(index: Int) {
        // Casts every child's background to GradientDrawable, so it expects the dots built by
        // setCount.
        for (i in 0 until childCount) {
            ((getChildAt(i).background) as GradientDrawable).setColor(if (i == index) Color.DKGRAY else Color.LTGRAY)
        }
    }

    fun setupWithViewPager(pager: ViewPager, animate: Boolean) {
        val adapter = pager.adapter ?: return
        // An adapter that is an ItemCountProvider supplies the page count itself; otherwise the
        // adapter's count is used.
        count = (adapter as? ItemCountProvider)?.getItemCount() ?: adapter.count
        removeAllViews()
        if (count > 1) {
            repeat(count) {
                addView(View(context).apply { setBackgroundResource(R.drawable.indicator_dot) }, LayoutParams(16, 16).apply { setMargins(4, 4, 4, 4) })
            }
        }
        select(pager.currentItem)
        // Clears every listener on the pager, not only one added here earlier, so repeated calls
        // leave a single indicator listener.
        pager.clearOnPageChangeListeners()
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
    }

    private fun select(position: Int) {
        // Returns early on zero pages, which also keeps the modulo below from dividing by zero.
        if (count == 0) return
        // Positions wrap by count: with 3 pages, position 4 selects dot 1.
        for (i in 0 until childCount) getChildAt(i).isSelected = i == position % count
    }
}
