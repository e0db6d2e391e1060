/*
 * Binds a carousel row from a banner item's materials, and subclasses must set the three lateinit
 * fields before bind. Each bind sizes the pager to half the screen width, gives it a new
 * BannerPagerAdapter and resets the dots to the first page.
 */
package app.cms.productcard

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.cms.CmsAdapter
import cms.ui.BannerPagerAdapter
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import x6.CmsBannerItem

/** A carousel row: its pictures in an endless pager with page dots; a tap goes to the banner listener. */
abstract class CmsCarouselBaseViewHolder(itemView: View) : CmsBaseViewHolder(itemView) {
    lateinit var bannerClickListener: CmsAdapter.BannerClickListener
    lateinit var viewPager: ViewPager
    lateinit var indicator: OverflowIndicator

    override fun bind(item: Any) {
        bindCarousel((item as CmsBannerItem).materials)
    }

    fun bindCarousel(materials: List<CmsBannerMaterial>) {
        val width = itemView.resources.displayMetrics.widthPixels
        viewPager.layoutParams.height = width / 2
        viewPager.adapter = BannerPagerAdapter(itemView.context, materials, width / 2).also {
            it.clickListener = bannerClickListener
        }
        indicator.setCount(materials.size)
        indicator.setSelected(0)
        // Cleared first so a reused row does not keep the page listener of an earlier bind.
        viewPager.clearOnPageChangeListeners()
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Positions wrap onto the dots: with 3 materials, position 7 selects dot 1.
            override fun onPageSelected(position: Int) = indicator.setSelected(position % materials.size)
        })
    }
}
