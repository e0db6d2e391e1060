package app.cms.productcard

import android.view.View
import app.cms.CmsAdapter
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView
import x6.CmsBannerItem

/** A grid of pictures: each cell shows the picture of its place, and a tap goes to the banner listener. */
abstract class CmsColumnsViewHolder(itemView: View) : CmsBaseViewHolder(itemView) {
    lateinit var bannerClickListener: CmsAdapter.BannerClickListener
    lateinit var columnsView: CmsColumnsView

    override fun bind(item: Any) {
        val materials = (item as CmsBannerItem).materials
        for (i in 0 until columnsView.childCount) {
            val cell = columnsView.getChildAt(i) as? CmsImageView ?: continue
            val material = materials.getOrNull(i)
            cell.setMaterial(material) { bannerClickListener.onBannerClick(it) }
            if (material != null) cell.setOnClickListener(BannerItemClickListener(this, material))
        }
    }
}
