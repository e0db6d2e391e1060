/*
 * Binds the top row of a product page. bind casts the item to FirstScreenItem, gives the pager a
 * fresh ProductImagePager over its image URLs with the current image callback, sets title and
 * price, and rebuilds the lines as one text view each. The page listener is attached once in init
 * and reads pageSelectedCallback at every page change, so that callback can be set or replaced at
 * any time.
 */
package fk

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.base.BaseViewHolder
import com.torlanix.R
import com.torlanix.product.ProductItem
import com.torlanix.product.firstscreen.FirstScreenItem
import dk.ProductImagePager

/** The top of a product page: the picture pager, title, price and the lines below. */
class FirstScreenHolder(view: View) : BaseViewHolder<ProductItem>(view) {
    /** Told when a tab of the page is picked. */
    interface TabCallback

    /** Told when a section of the page is picked. */
    interface SectionCallback

    class Binding(view: View) {
        val viewPager: ViewPager = view.findViewById(R.id.product_first_screen_pager)
        val title: TextView = view.findViewById(R.id.product_first_screen_title)
        val price: TextView = view.findViewById(R.id.product_first_screen_price)
        val lines: LinearLayout = view.findViewById(R.id.product_first_screen_lines)
    }

    val binding = Binding(view)
    var imageCallback: ProductImagePager.ImageCallback? = null
    var tabCallback: TabCallback? = null
    var sectionCallback: SectionCallback? = null
    var pageSelectedCallback: ((Int) -> Unit)? = null

    val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            pageSelectedCallback?.invoke(position)
        }
    }

    init {
        binding.viewPager.addOnPageChangeListener(pageListener)
    }

    override fun bind(item: ProductItem) {
        // A smart cast: an item of any other type throws a ClassCastException here.
        item as FirstScreenItem
        // imageCallback is read at bind time, so it must be set before bind for the pictures to
        // report clicks.
        binding.viewPager.adapter = ProductImagePager(item.imageUrls, imageCallback)
        binding.title.text = item.title
        binding.price.text = item.price
        // Clearing first keeps a recycled row from stacking the previous item's lines on top of
        // the new ones.
        binding.lines.removeAllViews()
        item.lines.forEach { binding.lines.addView(TextView(itemView.context).apply { text = it }) }
    }
}
