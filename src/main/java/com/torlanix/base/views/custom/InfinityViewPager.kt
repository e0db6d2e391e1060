package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import pagerindicator.ItemCountProvider

/** A pager over an endless adapter: it starts in the middle at the first real item, so it can be swiped both ways. */
class InfinityViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        val real = (adapter as? ItemCountProvider)?.getItemCount() ?: return
        if (real > 1 && adapter.count > real) setCurrentItem(adapter.count / 2 / real * real, false)
    }
}
