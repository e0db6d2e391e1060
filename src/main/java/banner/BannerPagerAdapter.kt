/*
 * Supplies banner images to a ViewPager as BannerItemView pages, reporting a large fixed count so
 * swiping seems endless while getItemCount gives the real count. Each page takes itemClickListener
 * when it is created, so set it before pages are built.
 */
package banner

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import bannerview.BannerItemView
import bannerview.ImageUrl
import pagerindicator.ItemCountProvider

/**
 * This adapter implement `Count Infinity`
 */

class BannerPagerAdapter : PagerAdapter(), ItemCountProvider {

    val items: MutableList<ImageUrl> = ArrayList()

    var itemClickListener: View.OnClickListener? = null

    override fun getCount(): Int {
        return if (getItemCount() <= 1) {
            getItemCount()
        } else {
            // Two or more images yield 30000 virtual pages.
            30000
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Wraps virtual positions: with 3 items, position 7 shows items[1].
        val imageUrl = items[position % items.size]

        val v = BannerItemView(container.context)
        v.setup(imageUrl)
        v.setOnClickListener(itemClickListener)
        container.addView(v)
        return v
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as? View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
